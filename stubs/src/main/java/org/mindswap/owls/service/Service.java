// Stand-in for the OWL-S API 1.1 type of this name, which no registry serves (see README, stubs/).
package org.mindswap.owls.service;

import org.apache.jena.rdf.model.Resource;
import org.mindswap.owl.OWLIndividual;
import org.mindswap.owls.grounding.Grounding;
import org.mindswap.owls.process.AtomicProcess;
import org.mindswap.owls.profile.Profile;
import org.mindswap.owls.vocabulary.OWLS_1_1;

public class Service extends OWLIndividual {
    private Profile profile;
    private AtomicProcess process;
    private Grounding grounding;

    public Service(Resource resource) {
        super(resource);
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
        getResource().addProperty(OWLS_1_1.Service.presents, profile.getResource());
    }

    public void setProcess(AtomicProcess process) {
        this.process = process;
        getResource().addProperty(OWLS_1_1.Service.describedBy, process.getResource());
    }

    public void setGrounding(Grounding grounding) {
        this.grounding = grounding;
        getResource().addProperty(OWLS_1_1.Service.supports, grounding.getResource());
    }

    /**
     * These getters return fields that only the setters fill, not presents, describedBy or
     * supports values already in the resource; the OWL-S API reads them from the ontology.
     */
    public Profile getProfile() {
        return profile;
    }

    public AtomicProcess getProcess() {
        return process;
    }

    public Grounding getGrounding() {
        return grounding;
    }
}
