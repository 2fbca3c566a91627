// Stand-in for the OWL-S API 1.1 class of this name, which no registry serves (see README, stubs/).
package org.mindswap.owl;

import org.apache.jena.rdf.model.ModelFactory;

public class OWLFactory {
    /** A new knowledge base holding a new empty ontology. */
    public static OWLOntology createOntology() {
        return new OWLOntology(new OWLKnowledgeBase(), null, ModelFactory.createDefaultModel());
    }
}
