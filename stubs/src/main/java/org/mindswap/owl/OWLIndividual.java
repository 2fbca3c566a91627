// Stand-in for the OWL-S API 1.1 type of this name, which no registry serves (see README, stubs/).
package org.mindswap.owl;

import org.apache.jena.datatypes.xsd.XSDDatatype;
import org.apache.jena.rdf.model.Literal;
import org.apache.jena.rdf.model.Resource;
import org.apache.jena.rdf.model.ResourceFactory;

/** An individual: a Jena resource in its ontology's model. */
public class OWLIndividual {
    private final Resource resource;

    public OWLIndividual(Resource resource) {
        this.resource = resource;
    }

    public Resource getResource() {
        return resource;
    }

    /** A literal holding a URI, typed xsd:anyURI. */
    protected static Literal anyURI(Object uri) {
        return ResourceFactory.createTypedLiteral(uri.toString(), XSDDatatype.XSDanyURI);
    }
}
