/*
 * Checks the WSDL readers directly on test files. WSDLServiceExtension gives the service name,
 * endpoint locations and printed documentation. WSRFResourceProperties gives the resource
 * properties and methods of a WSRF service. RP splits a documentation string into fields.
 */
package net.garledor;

import static net.garledor.Support.*;
import static org.junit.Assert.*;

import java.util.List;

import javax.xml.namespace.QName;

import org.junit.Test;

/** The WSDL readers of the project's own: WSDLServiceExtension, WSRFResourceProperties and RP. */
public class WSDLReadersTest {
    /**
     * Target namespace of gauge-wsrf.wsdl, in which its resource properties are named.
     */
    private static final String GAUGE = "http://example.org/gauge";

    @Test
    public void serviceExtensionGivesNameLocationsAndDocumentation() throws Exception {
        WSDLServiceExtension extension = new WSDLServiceExtension(uri("river.wsdl"));
        // parse prints the documentation rather than returning it, so stdout is captured.
        String printed = stdout(extension::parse);
        assertEquals("RiverService", extension.getServiceName());
        assertEquals(List.of("http://localhost:8080/river"), extension.getLocations());
        assertTrue(printed.contains("doclevel of a river"));
    }

    @Test
    public void resourcePropertiesOfAWSRFService() throws Exception {
        WSRFResourceProperties wsrf = new WSRFResourceProperties(uri("gauge-wsrf.wsdl"));
        List<?> rps = wsrf.getResourceProperties();
        // Two properties, read in document order: Level, then Station.
        assertEquals(2, rps.size());
        RP level = (RP) rps.get(0);
        assertEquals(new QName(GAUGE, "Level"), level.getName());
        // XSD without its '#' is the XML Schema namespace, which is the form QName uses.
        assertEquals(new QName(XSD.replace("#", ""), "double"), level.getType());
        // With five '|' fields, the id, concept and documentation are taken from those fields, as
        // the last test shows.
        assertEquals("gauge.level", level.getId());
        assertEquals("http://example.org/concepts#Level", level.getConcept());
        assertEquals("water level", level.getDocumentation());
        RP station = (RP) rps.get(1);
        assertEquals(new QName(GAUGE, "Station"), station.getName());
        // Station's documentation gives no concept, so the getter returns null.
        assertNull(station.getConcept());
        assertEquals("station code", station.getDocumentation());
        assertEquals(List.of("reset"), wsrf.getRpMethods());
    }

    @Test
    public void noResourcePropertiesWithoutThePortTypeAttribute() {
        // river.wsdl lacks the WSRF port type attribute, so both lists come back empty rather than
        // null.
        WSRFResourceProperties wsrf = new WSRFResourceProperties(uri("river.wsdl"));
        assertTrue(wsrf.getResourceProperties().isEmpty());
        assertTrue(wsrf.getRpMethods().isEmpty());
    }

    @Test
    public void documentationIsParsedOnlyWithFiveFields() {
        // Four and six fields, one on either side of five; neither string is split.
        for (String doc : new String[] {"x|id|concept|form", "x|id|concept|form|doc|more"}) {
            RP rp = new RP(new QName(GAUGE, "Level"), null, doc);
            assertNull(rp.getId());
            assertNull(rp.getConcept());
            // The whole string is kept as the documentation.
            assertEquals(doc, rp.getDocumentation());
        }
    }
}
