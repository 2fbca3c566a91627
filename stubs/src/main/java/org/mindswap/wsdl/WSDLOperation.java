// Stand-in for the OWL-S API 1.1 class of this name, which no registry serves (see README, stubs/).
package org.mindswap.wsdl;

import java.util.ArrayList;
import java.util.List;

import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.PortType;

import org.apache.axis.wsdl.symbolTable.Parameter;
import org.apache.axis.wsdl.symbolTable.Parameters;

/** One operation of a WSDLService, with the parameters that Axis found for it. */
public class WSDLOperation {
    private final WSDLService service;
    private final Operation operation;
    private final PortType portType;
    private final List<WSDLParameter> inputs = new ArrayList<>();
    private final List<WSDLParameter> outputs = new ArrayList<>();

    WSDLOperation(WSDLService service, Operation operation, PortType portType, Parameters parameters) {
        this.service = service;
        this.operation = operation;
        this.portType = portType;
        for (Object o : parameters.list) {
            Parameter p = (Parameter) o;
            if (p.getMode() != Parameter.OUT)
                inputs.add(new WSDLParameter(this, p));
            if (p.getMode() != Parameter.IN)
                outputs.add(new WSDLParameter(this, p));
        }
        if (parameters.returnParam != null)
            outputs.add(new WSDLParameter(this, parameters.returnParam));
    }

    /** The WSDL file's URI, '#' and the local name. */
    String inFile(String localName) {
        return service.getFileURI() + "#" + localName;
    }

    private String messageName(Message message) {
        return message == null ? "" : inFile(message.getQName().getLocalPart());
    }

    public String getName() {
        return operation.getName();
    }

    public String getOperationName() {
        return inFile(operation.getName());
    }

    public String getPortName() {
        return inFile(portType.getQName().getLocalPart());
    }

    public String getInputMessageName() {
        return messageName(operation.getInput() == null ? null : operation.getInput().getMessage());
    }

    public String getOutputMessageName() {
        return messageName(operation.getOutput() == null ? null : operation.getOutput().getMessage());
    }

    public WSDLService getService() {
        return service;
    }

    public List<WSDLParameter> getInputs() {
        return inputs;
    }

    public List<WSDLParameter> getOutputs() {
        return outputs;
    }
}
