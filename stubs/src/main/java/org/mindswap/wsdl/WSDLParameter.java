// Stand-in for the OWL-S API 1.1 class of this name, which no registry serves (see README, stubs/).
package org.mindswap.wsdl;

import javax.xml.namespace.QName;

import org.apache.axis.wsdl.symbolTable.Parameter;

/** One parameter of a WSDLOperation. */
public class WSDLParameter {
    private final String name;
    private final QName type;

    WSDLParameter(WSDLOperation operation, Parameter parameter) {
        name = operation.inFile(parameter.getName());
        type = parameter.getType() == null ? null : parameter.getType().getQName();
    }

    /** The WSDL file's URI, '#' and the parameter's name. */
    public String getName() {
        return name;
    }

    public QName getType() {
        return type;
    }
}
