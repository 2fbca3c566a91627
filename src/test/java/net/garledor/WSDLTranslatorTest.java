/*
 * Drives WSDLTranslator by hand for the first operation of river.wsdl: operation first, then
 * inputs and outputs, then names, then writeOWLS. It checks the parsed RDF, and also checks
 * SimpleEffect on a bare ontology.
 */
package net.garledor;

import static net.garledor.Support.*;
import static org.junit.Assert.*;

import java.io.StringWriter;
import java.net.URI;
import java.util.List;
import java.util.Set;

import org.apache.jena.rdf.model.Model;
import org.junit.Test;
import org.mindswap.owl.OWLFactory;
import org.mindswap.owl.OWLOntology;
import org.mindswap.wsdl.WSDLOperation;
import org.mindswap.wsdl.WSDLService;

public class WSDLTranslatorTest {
    @Test
    public void buildsTheOWLSOfOneService() throws Exception {
        // The first operation is getLevel, as the grounding's name below shows.
        WSDLOperation op = (WSDLOperation) WSDLService.createService(uri("river.wsdl")).getOperations().get(0);
        // The name Gauge is used in the resource names GaugeProfile and GaugeAtomicProcess.
        WSDLTranslator t = new WSDLTranslator(NS, "Gauge");
        // Skips importing the ontologies of the parameter types.
        t.setIgnoreImports(true);
        t.addOperation(op, op.getName(), List.of("http://localhost:8080/river"));
        // After the type come an empty string and a comma list of forms; the list becomes one
        // htmlForm value per entry.
        t.addInput(op.getInputs().get(0), "river", URI.create(XSD + "string"), "", "text,select");
        t.addOutput(op.getOutputs().get(0), "level", URI.create(XSD + "double"), "");
        // Set after the operation is added; the profile still carries Renamed.
        t.setServiceName("Renamed");
        t.setTextDescription("Levels of rivers");
        StringWriter out = new StringWriter();
        t.writeOWLS(out);

        Model m = parse(out.toString());
        String profile = "http://www.daml.org/services/owl-s/1.1/Profile.owl#";
        assertEquals(Set.of("Renamed"), values(m, "GaugeProfile", profile + "serviceName"));
        assertEquals(Set.of("Levels of rivers"), values(m, "GaugeProfile", profile + "textDescription"));
        assertEquals(Set.of(NS + "river"), values(m, "GaugeProfile", profile + "hasInput"));
        assertEquals(Set.of(XSD + "double"), types(m, "level"));
        assertEquals(Set.of("text", "select"), values(m, "river", NS + "htmlForm"));
        // The grounding is named after the WSDL operation and the process after the translator's
        // name.
        assertEquals(Set.of(NS + "GaugeAtomicProcess"), values(m, "getLevelAtomicGrounding", GROUNDING + "owlsProcess"));
        // wsdlDocument is the WSDL URI exactly as given.
        assertEquals(Set.of(uri("river.wsdl")), values(m, "getLevelAtomicGrounding", GROUNDING + "wsdlDocument"));
        // One message map per added parameter: river as input, level as output.
        assertEquals(2, m.listSubjectsWithProperty(m.createProperty(GROUNDING + "owlsParameter")).toList().size());
    }

    @Test
    public void simpleEffectAlwaysHolds() {
        OWLOntology ont = OWLFactory.createOntology();
        SimpleEffect effect = new SimpleEffect(ont.createInput(URI.create(NS + "effect")));
        // isTrue holds under all three overloads, even with null bindings.
        assertTrue(effect.isTrue());
        assertTrue(effect.isTrue(null));
        assertTrue(effect.isTrue(null, null));
        // Setting a null body still leaves a body in place.
        effect.setBody(null);
        assertNotNull(effect.getBody());

        StringWriter out = new StringWriter();
        // The written document shows SWRL as the effect's expression language.
        ont.write(out, URI.create("http://example.org/owls/effect.owl"));
        assertEquals(Set.of("http://www.daml.org/services/owl-s/1.1/generic/Expression.owl#SWRL"),
                     values(parse(out.toString()), "effect",
                            "http://www.daml.org/services/owl-s/1.1/generic/Expression.owl#expressionLanguage"));
    }
}
