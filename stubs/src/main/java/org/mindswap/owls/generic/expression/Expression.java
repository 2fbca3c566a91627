// Stand-in for the OWL-S API 1.1 interface of this name, which no registry serves (see README, stubs/).
package org.mindswap.owls.generic.expression;

import org.mindswap.swrl.AtomList;

public interface Expression {
    AtomList getBody();

    void setBody(AtomList body);
}
