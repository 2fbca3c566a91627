// Stand-in for the OWL-S API 1.1 type of this name, which no registry serves (see README, stubs/).
package org.mindswap.owl;

import java.net.URI;

/** A type, named by its URI: a datatype here, a class in OWLClass. */
public class OWLType {
    private final URI uri;

    public OWLType(URI uri) {
        this.uri = uri;
    }

    public URI getURI() {
        return uri;
    }
}
