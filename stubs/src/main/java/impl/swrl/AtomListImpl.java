// Stand-in for the OWL-S API 1.1 class of this name, which no registry serves (see README, stubs/).
package impl.swrl;

import org.mindswap.owl.OWLIndividual;
import org.mindswap.swrl.AtomList;

public class AtomListImpl implements AtomList {
    /** The list's first node. */
    private final OWLIndividual first;

    public AtomListImpl(OWLIndividual first) {
        this.first = first;
    }
}
