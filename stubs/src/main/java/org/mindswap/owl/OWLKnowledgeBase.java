// Stand-in for the OWL-S API 1.1 type of this name, which no registry serves (see README, stubs/).
package org.mindswap.owl;

import java.io.FileNotFoundException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.ModelFactory;
import org.apache.jena.rdf.model.Resource;
import org.apache.jena.riot.RDFDataMgr;
import org.apache.jena.vocabulary.OWL2;
import org.apache.jena.vocabulary.RDF;
import org.apache.jena.vocabulary.RDFS;

/** The ontologies known together. Reading goes through Jena, and so through its location mapping. */
public class OWLKnowledgeBase implements OWLModel {
    private final List<OWLOntology> ontologies = new ArrayList<>();

    void add(OWLOntology ontology) {
        ontologies.add(ontology);
    }

    /** Reads the document at url into a new ontology of this knowledge base. */
    public OWLOntology read(String url) throws FileNotFoundException, URISyntaxException {
        URI uri = new URI(url);
        Model model = ModelFactory.createDefaultModel();
        try {
            RDFDataMgr.read(model, url);
        } catch (RuntimeException e) {
            throw new FileNotFoundException("Cannot read " + url + ": " + e);
        }
        return new OWLOntology(this, uri, model);
    }

    /** The class of that URI when an ontology here types it owl:Class or rdfs:Class, else null. */
    public OWLClass getClass(URI uri) {
        for (OWLOntology ontology : ontologies) {
            Resource r = ontology.getModel().createResource(uri.toString());
            if (r.hasProperty(RDF.type, OWL2.Class) || r.hasProperty(RDF.type, RDFS.Class))
                return new OWLClass(uri);
        }
        return null;
    }
}
