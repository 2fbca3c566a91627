// Stand-in for the OWL-S API 1.1 class of this name, which no registry serves (see README, stubs/).
package org.mindswap.owls.grounding;

import java.net.URI;

import org.apache.jena.rdf.model.Resource;
import org.mindswap.owl.OWLIndividual;
import org.mindswap.owls.process.AtomicProcess;
import org.mindswap.owls.process.Input;
import org.mindswap.owls.process.Parameter;
import org.mindswap.owls.vocabulary.OWLS_1_1;

public class WSDLAtomicGrounding extends OWLIndividual {
    private AtomicProcess process;
    private Resource operationRef;

    public WSDLAtomicGrounding(Resource resource) {
        super(resource);
    }

    AtomicProcess getProcess() {
        return process;
    }

    public void setProcess(AtomicProcess process) {
        this.process = process;
        getResource().addProperty(OWLS_1_1.Grounding.owlsProcess, process.getResource());
    }

    /** The grounding:WsdlOperationRef node that holds the operation and its portType. */
    private Resource operationRef() {
        if (operationRef == null) {
            operationRef = getResource().getModel().createResource(OWLS_1_1.Grounding.WsdlOperationRef);
            getResource().addProperty(OWLS_1_1.Grounding.wsdlOperation, operationRef);
        }
        return operationRef;
    }

    public void setOperation(URI operation) {
        operationRef().addLiteral(OWLS_1_1.Grounding.operation, anyURI(operation));
    }

    public void setPortType(URI portType) {
        operationRef().addLiteral(OWLS_1_1.Grounding.portType, anyURI(portType));
    }

    public void setWSDL(URI wsdl) {
        getResource().addLiteral(OWLS_1_1.Grounding.wsdlDocument, anyURI(wsdl));
    }

    public void setInputMessage(URI message) {
        getResource().addLiteral(OWLS_1_1.Grounding.wsdlInputMessage, anyURI(message));
    }

    public void setOutputMessage(URI message) {
        getResource().addLiteral(OWLS_1_1.Grounding.wsdlOutputMessage, anyURI(message));
    }

    /** Maps a parameter to its WSDL message part, through an optional XSLT transformation. */
    public void addMessageMap(Parameter p, String part, String transformation) {
        boolean input = p instanceof Input;
        Resource map = getResource().getModel()
            .createResource(input ? OWLS_1_1.Grounding.WsdlInputMessageMap : OWLS_1_1.Grounding.WsdlOutputMessageMap)
            .addProperty(OWLS_1_1.Grounding.owlsParameter, p.getResource())
            .addLiteral(OWLS_1_1.Grounding.wsdlMessagePart, anyURI(part));
        if (transformation != null && !transformation.isEmpty())
            map.addProperty(OWLS_1_1.Grounding.xsltTransformationString, transformation);
        getResource().addProperty(input ? OWLS_1_1.Grounding.wsdlInput : OWLS_1_1.Grounding.wsdlOutput, map);
    }
}
