// Stand-in for the OWL-S API 1.1 interface of this name, which no registry serves (see README, stubs/).
package org.mindswap.owls.process;

import org.mindswap.owl.OWLModel;
import org.mindswap.owls.generic.expression.Expression;
import org.mindswap.query.ValueMap;

public interface Condition extends Expression {
    boolean isTrue();

    boolean isTrue(ValueMap binding);

    boolean isTrue(OWLModel model, ValueMap binding);
}
