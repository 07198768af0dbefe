/*
 * Exception type that carries another throwable as its cause.
 */
package unnamed;

public final class WrappedThrowable extends BaseException
{
    public WrappedThrowable(Throwable cause)
    {
        super(cause);
    }
}
