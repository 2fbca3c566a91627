// Stand-in for the OWL-S API 1.1 type of this name, which no registry serves (see README, stubs/).
package org.mindswap.owl;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.ModelFactory;
import org.apache.jena.rdf.model.RDFWriterI;
import org.apache.jena.rdf.model.Resource;
import org.apache.jena.vocabulary.OWL2;
import org.mindswap.owls.grounding.Grounding;
import org.mindswap.owls.grounding.WSDLAtomicGrounding;
import org.mindswap.owls.process.AtomicProcess;
import org.mindswap.owls.process.Input;
import org.mindswap.owls.process.Output;
import org.mindswap.owls.profile.Profile;
import org.mindswap.owls.service.Service;
import org.mindswap.owls.vocabulary.OWLS_1_1;

/** One Jena model, its knowledge base and the ontologies it imports. */
public class OWLOntology implements OWLModel {
    private final OWLKnowledgeBase kb;
    private final URI uri;
    private final Model model;
    private final List<OWLOntology> imports = new ArrayList<>();

    OWLOntology(OWLKnowledgeBase kb, URI uri, Model model) {
        this.kb = kb;
        this.uri = uri;
        this.model = model;
        kb.add(this);
    }

    Model getModel() {
        return model;
    }

    public OWLKnowledgeBase getKB() {
        return kb;
    }

    public void addImport(OWLOntology ontology) {
        imports.add(ontology);
    }

    public OWLClass createClass(URI uri) {
        create(uri, OWL2.Class);
        return new OWLClass(uri);
    }

    /** A known class, else a datatype for an XML Schema URI, else null. */
    public OWLType getType(URI uri) {
        OWLClass c = kb.getClass(uri);
        if (c != null)
            return c;
        return uri.toString().startsWith("http://www.w3.org/2001/XMLSchema#") ? new OWLType(uri) : null;
    }

    private Resource create(URI uri, Resource type) {
        return model.createResource(uri.toString(), type);
    }

    public Service createService(URI uri) {
        return new Service(create(uri, OWLS_1_1.Service.Service));
    }

    public Profile createProfile(URI uri) {
        return new Profile(create(uri, OWLS_1_1.Profile.Profile));
    }

    public AtomicProcess createAtomicProcess(URI uri) {
        return new AtomicProcess(create(uri, OWLS_1_1.Process.AtomicProcess));
    }

    public Grounding createGrounding(URI uri) {
        return new Grounding(create(uri, OWLS_1_1.Grounding.WsdlGrounding));
    }

    public WSDLAtomicGrounding createWSDLAtomicGrounding(URI uri) {
        return new WSDLAtomicGrounding(create(uri, OWLS_1_1.Grounding.WsdlAtomicProcessGrounding));
    }

    public Input createInput(URI uri) {
        return new Input(create(uri, OWLS_1_1.Process.Input));
    }

    public Output createOutput(URI uri) {
        return new Output(create(uri, OWLS_1_1.Process.Output));
    }

    /** RDF/XML of this ontology with its header and imports; out is flushed, not closed. */
    public void write(Writer out, URI base) {
        Model copy = ModelFactory.createDefaultModel().add(model);
        copy.setNsPrefixes(OWLS_1_1.PREFIXES);
        Resource header = copy.createResource(base.toString(), OWL2.Ontology);
        for (OWLOntology imported : imports)
            header.addProperty(OWL2.imports, copy.createResource(imported.uri.toString()));
        RDFWriterI writer = copy.getWriter("RDF/XML-ABBREV");
        writer.setProperty("xmlbase", base.toString());
        writer.write(copy, out, base.toString());
        try {
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
