// Stand-in for the OWL-S API 1.1 class of this name, which no registry serves (see README, stubs/).
package org.mindswap.owls.grounding;

import java.util.ArrayList;
import java.util.List;

import org.apache.jena.rdf.model.Resource;
import org.mindswap.owl.OWLIndividual;
import org.mindswap.owls.process.AtomicProcess;
import org.mindswap.owls.vocabulary.OWLS_1_1;

public class Grounding extends OWLIndividual {
    private final List<WSDLAtomicGrounding> groundings = new ArrayList<>();

    public Grounding(Resource resource) {
        super(resource);
    }

    public void addGrounding(WSDLAtomicGrounding grounding) {
        groundings.add(grounding);
        getResource().addProperty(OWLS_1_1.Grounding.hasAtomicProcessGrounding, grounding.getResource());
    }

    /** The first atomic grounding added whose process is p, else null. */
    public WSDLAtomicGrounding getAtomicGrounding(AtomicProcess p) {
        for (WSDLAtomicGrounding grounding : groundings)
            if (grounding.getProcess() == p)
                return grounding;
        return null;
    }
}
