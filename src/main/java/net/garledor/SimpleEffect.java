/*
 * An OWL-S SWRL expression that also acts as a process condition, built on the OWL individual
 * given to the constructor. Every isTrue overload returns true whatever it is passed, and setBody
 * ignores its argument.
 */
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
* A simple SWRL effect whose condition always holds
*/	
public class SimpleEffect  extends ExpressionImpl implements Expression, Condition
{
	OWLIndividual dummy = null;
	
	public SimpleEffect(OWLIndividual dummy)
	{
		super(dummy, OWLS_1_1.Expression.SWRL);
		this.dummy = dummy;
	}
	
	public AtomList getBody()
	{
		// A new atom list is built on the stored individual on each call.
		return new AtomListImpl(dummy);
	}
	
	public void setBody(AtomList atoms)
	{
	}
	
	public boolean isTrue()
	{
		return true;
	}
	
	public boolean isTrue(ValueMap vmap)
	{
		return true;
	}
	
	public boolean isTrue(OWLModel model, ValueMap vmap)
	{
		return true;
	}
}
