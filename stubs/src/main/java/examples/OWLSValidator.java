// Stand-in for the OWL-S API 1.1 class of this name, which no registry serves (see README, stubs/).
package examples;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.Property;
import org.apache.jena.rdf.model.Resource;
import org.apache.jena.riot.RDFDataMgr;
import org.apache.jena.vocabulary.RDF;
import org.mindswap.owls.vocabulary.OWLS_1_1;

/** Checks that an OWL-S document holds services, each with its profile, process and grounding. */
public class OWLSValidator {
    public boolean validate(String uri) throws Exception {
        Model model = RDFDataMgr.loadModel(uri);
        Property[] needed = {OWLS_1_1.Service.presents, OWLS_1_1.Service.describedBy, OWLS_1_1.Service.supports};
        boolean valid = model.contains(null, RDF.type, OWLS_1_1.Service.Service);
        for (Resource service : model.listSubjectsWithProperty(RDF.type, OWLS_1_1.Service.Service).toList())
            for (Property p : needed)
                if (!service.hasProperty(p)) {
                    System.out.println(service + " has no " + p.getLocalName());
                    valid = false;
                }
        return valid;
    }
}
