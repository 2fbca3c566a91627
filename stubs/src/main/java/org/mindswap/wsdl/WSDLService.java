// Stand-in for the OWL-S API 1.1 class of this name, which no registry serves (see README, stubs/).
package org.mindswap.wsdl;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.extensions.soap.SOAPAddress;

import org.apache.axis.wsdl.gen.Parser;
import org.apache.axis.wsdl.symbolTable.Parameters;

/** A WSDL document parsed by Axis: the operations of its first service's first SOAP port. */
public class WSDLService {
    private final URI fileURI;
    private final List<WSDLOperation> operations = new ArrayList<>();

    private WSDLService(URI fileURI) {
        this.fileURI = fileURI;
    }

    public static WSDLService createService(String uri) throws Exception {
        WSDLService service = new WSDLService(new URI(uri));
        Parser parser = new Parser();
        parser.run(uri);
        Binding binding = soapBinding(parser.getCurrentDefinition().getServices().values());
        if (binding == null)
            throw new Exception("No service with a SOAP port in " + uri);
        Map<?, ?> parameters = parser.getSymbolTable().getBindingEntry(binding.getQName()).getParameters();
        for (Object o : binding.getBindingOperations()) {
            BindingOperation op = (BindingOperation) o;
            service.operations.add(new WSDLOperation(service, op.getOperation(), binding.getPortType(),
                (Parameters) parameters.get(op.getOperation())));
        }
        return service;
    }

    /** The binding of the first service's first port with a SOAP address. */
    private static Binding soapBinding(Iterable<?> services) {
        for (Object s : services) {
            for (Object p : ((Service) s).getPorts().values())
                for (Object e : ((Port) p).getExtensibilityElements())
                    if (e instanceof SOAPAddress)
                        return ((Port) p).getBinding();
            return null;
        }
        return null;
    }

    public List<WSDLOperation> getOperations() {
        return operations;
    }

    public URI getFileURI() {
        return fileURI;
    }
}
