/*
 * Abstract Dispatcher subclass whose constructor passes null to the superclass.
 */
package unnamed;

public abstract class AbstractDefaultBase extends Dispatcher
{
    protected AbstractDefaultBase()
    {
        super(null);
    }
}
