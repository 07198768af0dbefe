/*
 * Wraps any non-constant expression in a Negation carrying the negated settings offset; constants
 * come back unchanged.
 */
package unnamed;

public final class Negator
{
    public final Settings source;

    public Negator(Settings source)
    {
        this.source = source;
    }

    public Expression negate(Expression expression)
    {
        if (expression instanceof Constant)
            return expression;
        else
            return new Negation(-this.source.getOffset(), expression);
    }
}
