package net.garledor;

import impl.owls.generic.expression.ExpressionImpl;
import impl.swrl.AtomListImpl;

import org.mindswap.owl.OWLIndividual;
import org.mindswap.owl.OWLModel;
import org.mindswap.owls.generic.expression.Expression;
import org.mindswap.owls.process.Condition;
import org.mindswap.owls.vocabulary.OWLS_1_1;
import org.mindswap.query.ValueMap;
import org.mindswap.swrl.AtomList;

/**
 * A SWRL expression whose body is built from the wrapped individual. setBody discards its
 * argument, and every isTrue overload returns true whatever the bindings.
 */
public class SimpleEffect extends ExpressionImpl implements Expression, Condition {
	OWLIndividual dummy = null;
	
	public SimpleEffect(OWLIndividual individual) {
		super(individual, OWLS_1_1.Expression.SWRL);
		dummy = individual;
	}
	
	public AtomList getBody() {
		return new AtomListImpl(dummy);
	}
	
	public void setBody(AtomList body) {
		
	}

	public boolean isTrue() {
		return true;
	}

	public boolean isTrue(ValueMap valueMap) {
		return true;
	}

	public boolean isTrue(OWLModel model, ValueMap valueMap) {
		return true;
	}
}
