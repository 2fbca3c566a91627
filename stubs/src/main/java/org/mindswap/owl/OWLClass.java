// Stand-in for the OWL-S API 1.1 type of this name, which no registry serves (see README, stubs/).
package org.mindswap.owl;

import java.net.URI;

public class OWLClass extends OWLType {
    public OWLClass(URI uri) {
        super(uri);
    }
}
