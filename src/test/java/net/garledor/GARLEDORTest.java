/*
 * Runs the translator on the river.wsdl test service and checks the OWL-S documents it produces,
 * reading them back with Jena through Support's values and types. Most tests call GARLEDOR.main
 * inside this JVM through translate, which writes into a fresh temporary folder.
 * commandLineGuidance instead starts a child JVM so it can read exit codes and both output
 * streams. One test drives the translator through WSDLTranslatorInterface and a Writer, and one
 * checks validate against a document copied to a fixed path.
 */
package net.garledor;

import static net.garledor.Support.*;
import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Properties;
import java.util.Set;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.vocabulary.OWL2;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GARLEDORTest {
    /**
     * JUnit creates this folder before each test and deletes it afterwards, so output files never
     * carry over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File translate(String... extra) throws Exception {
        File out = new File(tmp.getRoot(), "out");
        // The fixed options come first and the extra ones follow, so a test can add -p, -n or -c;
        // main itself creates the out folder.
        GARLEDOR.main(concat(new String[] {"-i", uri("river.wsdl"), "-ns", NS, "-o", out.getPath()}, extra));
        return out;
    }

    @Test
    public void translatesEachOperationToItsOwnDocument() throws Exception {
        File out = translate();
        // There is one document per WSDL operation, named operation_suffix, and the suffix is
        // River because no -n is given. Set.of ignores the order that File.list returns.
        assertEquals(Set.of("getLevel_River.owl", "ping_River.owl"), Set.of(out.list()));

        Model m = read(new File(out, "getLevel_River.owl"));
        // Without a properties file each parameter takes its WSDL type: an XML Schema type keeps
        // its xsd URI, while station ends up as owl:Thing.
        assertEquals(Set.of(XSD + "string"), types(m, "river"));
        assertEquals(Set.of(OWL_THING), types(m, "station"));
        assertEquals(Set.of(XSD + "double"), types(m, "level"));
        assertEquals(Set.of("river"), values(m, "river", "http://www.w3.org/2000/01/rdf-schema#label"));
        // Resource names join the operation, the suffix and a role, e.g. getLevel + _River +
        // AtomicProcess.
        assertEquals(Set.of(NS + "getLevel_RiverAtomicProcess"), values(m, "getLevel_RiverService", SERVICE + "describedBy"));
        // The input message URI is the WSDL URI with the message name as its fragment.
        assertEquals(Set.of(uri("river.wsdl") + "#getLevelRequest"),
                     values(m, "getLevelAtomicGrounding", GROUNDING + "wsdlInputMessage"));
        // Three message maps carry a wsdlMessagePart, matching the three parts river, station and
        // level.
        assertEquals(3, m.listSubjectsWithProperty(m.createProperty(GROUNDING + "wsdlMessagePart")).toList().size());
        assertTrue(m.contains(m.createResource("http://example.org/owls/getLevel_River.owl"), OWL2.imports,
                              m.createResource("http://www.daml.org/services/owl-s/1.1/Profile.owl")));

        Model ping = read(new File(out, "ping_River.owl"));
        // With no properties file, ping's void parts get no parameterType.
        assertTrue(types(ping, "void").isEmpty());

        // a namespace ending in '/' keeps its whole path in the base URI
        GARLEDOR.main(new String[] {"-i", uri("river.wsdl"), "-ns", "http://example.org/owls/", "-o", out.getPath()});
        m = read(new File(out, "getLevel_River.owl"));
        assertTrue(m.contains(m.createResource("http://example.org/owls/getLevel_River.owl"), OWL2.imports,
                              m.createResource("http://www.daml.org/services/owl-s/1.1/Profile.owl")));
    }

    @Test
    public void propertiesGiveConceptsFormsAndVoidParameters() throws Exception {
        // The properties file maps WSDL parts to concepts and forms, and -n R changes the file
        // suffix to R.
        File out = translate("-p", data("river.properties").getPath(), "-n", "R");

        Model m = read(new File(out, "getLevel_R.owl"));
        // each comma entry cut at its first '|', a {...} part read as object
        assertEquals(Set.of("http://example.org/concepts#River", "http://example.org/concepts#object"), types(m, "river"));
        // Each form in the entry becomes its own htmlForm annotation in the namespace NS.
        assertEquals(Set.of("text", "select"), values(m, "river", NS + "htmlForm"));
        // an empty concept falls back to the WSDL type
        assertEquals(Set.of(OWL_THING), types(m, "station"));
        assertEquals(Set.of("http://example.org/concepts#Level"), types(m, "level"));

        Model ping = read(new File(out, "ping_R.owl"));
        // The void part named in the properties gets both listed types and is an output of the
        // ping process.
        assertEquals(Set.of(OWL_THING, XSD + "boolean"), types(ping, "void"));
        assertEquals(Set.of(NS + "void"), values(ping, "ping_RAtomicProcess", PROCESS + "hasOutput"));
    }

    @Test
    public void dumpAppendsEveryKeyToThePropertiesFile() throws Exception {
        // The file already holds one key, which shows that dumping adds to the file rather than
        // replacing it.
        File file = tmp.newFile("dump.properties");
        Files.writeString(file.toPath(), "kept=1\n");
        GARLEDOR.main(new String[] {"-d", "-p", file.getPath(), "-i", uri("river.wsdl"), "-ns", NS});

        Properties p = new Properties();
        p.load(new FileInputStream(file));
        // Keys take the form service.operation.part, one per message part, alongside the existing
        // kept key.
        assertEquals(Set.of("kept", "RiverService.getLevel.river", "RiverService.getLevel.station",
                            "RiverService.getLevel.level", "RiverService.ping.voidRequest",
                            "RiverService.ping.voidResponse"), p.stringPropertyNames());
        // The void parts are dumped with an empty value.
        assertEquals("", p.getProperty("RiverService.ping.voidRequest"));
    }

    @Test
    public void importsTheOntologiesOfTheParameterTypes() throws Exception {
        File props = tmp.newFile("c.properties");
        String concepts = "file://" + data("concepts.owl").getPath();
        Files.writeString(props.toPath(), "RiverService.getLevel.river=" + concepts + "#River\n");
        // -c asks for the ontologies of the parameter types to be imported; only river is mapped
        // here.
        File out = translate("-c", "-p", props.getPath());

        Model m = read(new File(out, "getLevel_River.owl"));
        assertTrue(m.contains(null, OWL2.imports, m.createResource(concepts)));
        // the XML Schema namespace can't be read here: skipped
        assertFalse(m.contains(null, OWL2.imports, m.createResource("http://www.w3.org/2001/XMLSchema")));
        // level has no mapping, so it keeps its WSDL type.
        assertEquals(Set.of(XSD + "double"), types(m, "level"));
    }

    private static String[] run(String... args) throws Exception {
        // The child process uses the same JVM binary and classpath as the test.
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        String[] command = {java, "-cp", System.getProperty("java.class.path"), "net.garledor.GARLEDOR"};
        ProcessBuilder pb = new ProcessBuilder(concat(command, args));
        Process p = pb.start();
        // Stdout is read to its end before stderr, and waitFor comes last; the result holds the
        // exit code, stdout and stderr as strings in the platform charset.
        String out = new String(p.getInputStream().readAllBytes());
        String err = new String(p.getErrorStream().readAllBytes());
        return new String[] {String.valueOf(p.waitFor()), out, err};
    }

    private static String[] concat(String[] a, String[] b) {
        // The result holds a's elements followed by b's, e.g. {"-i", x} and {"-p", y} give {"-i",
        // x, "-p", y}.
        String[] all = new String[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    @Test
    public void commandLineGuidance() throws Exception {
        // -help exits with status 1 and prints the usage text on stdout.
        String[] help = run("-help");
        assertEquals("1", help[0]);
        assertTrue(help[1].contains("Usage: garledor"));

        // Without -ns the run exits with 255 and prints its message on stdout, while a -d run
        // without -p reports on stderr.
        String[] missing = run("-i", uri("river.wsdl"));
        assertEquals("255", missing[0]);
        assertTrue(missing[1].contains("You have to specify namespace and inputURI"));

        String[] dump = run("-d", "-i", uri("river.wsdl"), "-ns", NS);
        assertEquals("255", dump[0]);
        assertTrue(dump[2].contains("Please specify a valid properties file."));
    }

    @Test
    public void translatesThroughTheInterfaceToAWriter() throws Exception {
        WSDLTranslatorInterface garledor = new GARLEDOR(uri("river.wsdl"));
        garledor.setNamespace(NS);
        garledor.setServiceName(null);
        Properties p = new Properties();
        p.setProperty("RiverService.getLevel.level", "http://example.org/concepts#Level");
        garledor.setProperties(p);
        StringWriter out = new StringWriter();
        garledor.setOutput(out);
        garledor.translate();

        // Both documents go back to back into the one writer. The lookbehind split cuts after each
        // closing rdf:RDF tag and keeps that tag, so each piece parses on its own; the getLevel
        // document comes first.
        String[] documents = out.toString().trim().split("(?<=</rdf:RDF>)");
        assertEquals(2, documents.length);
        assertEquals(Set.of("http://example.org/concepts#Level"), types(parse(documents[0]), "level"));
    }

    @Test
    public void validatesTheServiceDocument() throws Exception {
        File out = translate();
        // validate's result follows what is copied to this fixed path outside the temporary
        // folder, so the file is replaced before each call.
        File service = new File("/tmp/service.owl");
        GARLEDOR garledor = new GARLEDOR(uri("river.wsdl"));

        Files.copy(new File(out, "ping_River.owl").toPath(), service.toPath(), StandardCopyOption.REPLACE_EXISTING);
        assertTrue(stdout(garledor::validate).contains("Valid: true"));

        Files.copy(data("concepts.owl").toPath(), service.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // With concepts.owl in its place, validate reports false.
        assertTrue(stdout(garledor::validate).contains("Valid: false"));
    }
}
