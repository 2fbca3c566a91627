// Stand-in for the OWL-S API 1.1 class of this name, which no registry serves (see README, stubs/).
package org.mindswap.owl.vocabulary;

import java.net.URI;

public class OWL {
    public static final URI Thing = URI.create("http://www.w3.org/2002/07/owl#Thing");
}
