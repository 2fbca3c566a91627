// Stand-in for the OWL-S API 1.1 type of this name, which no registry serves (see README, stubs/).
package org.mindswap.owls.profile;

import org.apache.jena.rdf.model.Resource;
import org.mindswap.owl.OWLIndividual;
import org.mindswap.owls.process.Input;
import org.mindswap.owls.process.Output;
import org.mindswap.owls.vocabulary.OWLS_1_1;

public class Profile extends OWLIndividual {
    private String textDescription;

    public Profile(Resource resource) {
        super(resource);
    }

    public void setServiceName(String name) {
        getResource().removeAll(OWLS_1_1.Profile.serviceName).addProperty(OWLS_1_1.Profile.serviceName, name);
    }

    public void setTextDescription(String description) {
        textDescription = description;
        getResource().removeAll(OWLS_1_1.Profile.textDescription)
            .addProperty(OWLS_1_1.Profile.textDescription, description);
    }

    /**
     * In this stub the text comes from a field that only setTextDescription sets, so a description
     * already in the resource gives null; the OWL-S API reads it from the ontology.
     */
    public String getTextDescription() {
        return textDescription;
    }

    public void addInput(Input input) {
        getResource().addProperty(OWLS_1_1.Profile.hasInput, input.getResource());
    }

    public void addOutput(Output output) {
        getResource().addProperty(OWLS_1_1.Profile.hasOutput, output.getResource());
    }
}
