// Stand-in for the OWL-S API 1.1 class of this name, which no registry serves (see README, stubs/).
package org.mindswap.utils;

import java.net.URI;
import java.net.URISyntaxException;

public class URIUtils {
    /** The text after the last '#', else after the last '/', else the whole string. */
    public static String getLocalName(String uri) {
        int i = uri.lastIndexOf('#');
        if (i == -1)
            i = uri.lastIndexOf('/');
        return uri.substring(i + 1);
    }

    public static URI createURI(String uri) {
        return URI.create(uri);
    }

    /** base with its fragment set to name. */
    public static URI createURI(URI base, String name) {
        try {
            return new URI(base.getScheme(), base.getSchemeSpecificPart(), name);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
