// Stand-in for the OWL-S API 1.1 type of this name, which no registry serves (see README, stubs/).
package org.mindswap.owls.process;

import org.apache.jena.rdf.model.Resource;

public class Input extends Parameter {
    public Input(Resource resource) {
        super(resource);
    }
}
