// Stand-in for the OWL-S API 1.1 class of this name, which no registry serves (see README, stubs/).
package impl.owls.generic.expression;

import java.net.URI;

import org.apache.jena.rdf.model.Resource;
import org.apache.jena.vocabulary.RDF;
import org.mindswap.owl.OWLIndividual;
import org.mindswap.owls.generic.expression.Expression;
import org.mindswap.owls.vocabulary.OWLS_1_1;

public abstract class ExpressionImpl implements Expression {
    /** Types the individual expr:Expression, written in the given language. */
    public ExpressionImpl(OWLIndividual individual, URI language) {
        Resource r = individual.getResource();
        r.addProperty(RDF.type, OWLS_1_1.Expression.Expression);
        r.addProperty(OWLS_1_1.Expression.expressionLanguage, r.getModel().createResource(language.toString()));
    }
}
