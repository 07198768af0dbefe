/*
 * Holds a ResolverImpl as the delegate behind this ResolverContract.
 */
package unnamed;

public final class DelegatingResolver implements ResolverContract {
    public final ResolverImpl delegate;

    public DelegatingResolver(ResolverImpl delegate) {
        this.delegate = delegate;
    }
}
