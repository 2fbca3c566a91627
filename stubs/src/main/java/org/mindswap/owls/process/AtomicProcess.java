// Stand-in for the OWL-S API 1.1 type of this name, which no registry serves (see README, stubs/).
package org.mindswap.owls.process;

import org.apache.jena.rdf.model.Resource;
import org.mindswap.owl.OWLIndividual;
import org.mindswap.owls.grounding.WSDLAtomicGrounding;
import org.mindswap.owls.vocabulary.OWLS_1_1;

public class AtomicProcess extends OWLIndividual {
    public AtomicProcess(Resource resource) {
        super(resource);
    }

    public void addInput(Input input) {
        getResource().addProperty(OWLS_1_1.Process.hasInput, input.getResource());
    }

    public void addOutput(Output output) {
        getResource().addProperty(OWLS_1_1.Process.hasOutput, output.getResource());
    }

    public void setGrounding(WSDLAtomicGrounding grounding) {
        grounding.setProcess(this);
    }
}
