// Stand-in for the OWL-S API 1.1 type of this name, which no registry serves (see README, stubs/).
package org.mindswap.owls.process;

import java.net.URI;

import org.apache.jena.rdf.model.Resource;
import org.apache.jena.vocabulary.RDFS;
import org.mindswap.owl.OWLIndividual;
import org.mindswap.owl.OWLType;
import org.mindswap.owls.vocabulary.OWLS_1_1;

/** The base of Input and Output. */
public class Parameter extends OWLIndividual {
    public Parameter(Resource resource) {
        super(resource);
    }

    public void setLabel(String label) {
        getResource().addProperty(RDFS.label, label);
    }

    public void addAnnotation(URI property, String value) {
        getResource().addProperty(getResource().getModel().createProperty(property.toString()), value);
    }

    public void setParamType(OWLType type) {
        getResource().addLiteral(OWLS_1_1.Process.parameterType, anyURI(type.getURI()));
    }
}
