/*
 * Shared test helpers: OWL-S and XML Schema vocabulary URIs, paths to files under
 * src/test/resources, Jena loading of written documents, property values of a resource returned as
 * sorted strings, and capture of System.out around a job. values and types look resources up in
 * the namespace NS, so tests pass only local names.
 */
package net.garledor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.Set;
import java.util.TreeSet;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.ModelFactory;
import org.apache.jena.rdf.model.Property;
import org.apache.jena.rdf.model.RDFNode;
import org.apache.jena.riot.RDFDataMgr;

/** What the tests share: the test data, reading the documents back, and capturing stdout. */
class Support {
    /**
     * Ends in '#', so NS + local gives a full resource URI, e.g. NS + "river".
     */
    static final String NS = "http://example.org/owls/river#";
    static final String PROCESS = "http://www.daml.org/services/owl-s/1.1/Process.owl#";
    static final String GROUNDING = "http://www.daml.org/services/owl-s/1.1/Grounding.owl#";
    static final String SERVICE = "http://www.daml.org/services/owl-s/1.1/Service.owl#";
    static final String XSD = "http://www.w3.org/2001/XMLSchema#";
    static final String OWL_THING = "http://www.w3.org/2002/07/owl#Thing";

    /**
     * The path is relative to the working directory, so the tests must run from the project root.
     */
    static File data(String name) {
        return new File("src/test/resources", name).getAbsoluteFile();
    }

    /**
     * Puts "file:" directly before the absolute path, which gives a single-slash file URI on Unix.
     */
    static String uri(String name) {
        return "file:" + data(name).getPath();
    }

    static Model parse(String document) {
        Model m = ModelFactory.createDefaultModel();
        m.read(new StringReader(document), null, "RDF/XML");
        return m;
    }

    static Model read(File file) {
        // Jena picks the syntax from the file name, which is RDF/XML for .owl files.
        return RDFDataMgr.loadModel(file.toURI().toString());
    }

    /** The values of a property of a resource of the namespace NS, as text. */
    static Set<String> values(Model m, String local, String property) {
        // A TreeSet keeps the results sorted and still equals any Set.of with the same members.
        Set<String> values = new TreeSet<>();
        Property p = m.createProperty(property);
        for (RDFNode n : m.listObjectsOfProperty(m.createResource(NS + local), p).toList())
            values.add(n.isLiteral() ? n.asLiteral().getLexicalForm() : n.toString());
        return values;
    }

    static Set<String> types(Model m, String param) {
        // A parameter's types are its process:parameterType values.
        return values(m, param, PROCESS + "parameterType");
    }

    /**
     * Unlike Runnable, run may throw checked exceptions, so method references such as
     * garledor::validate fit.
     */
    interface Job {
        void run() throws Exception;
    }

    /** What the job prints on stdout. */
    static String stdout(Job job) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            job.run();
        } finally {
            // Restored even when the job throws, so later output is not swallowed.
            System.setOut(old);
        }
        // Decoded with the platform charset.
        return bytes.toString();
    }
}
