/*
 * Abstract base for objects that run a Runnable within a Transformer context and can also be found
 * by a keyed element lookup. Subclasses supply dispatch. get answers lookups both for the
 * interceptor key itself and for subtype keys tied to this dispatcher's own key.
 */
package unnamed;

public abstract class Dispatcher extends BaseExceptionHandler implements ExceptionHandlerMarker {

    static {
        new SubtypeKey(InterceptorKeys.KEY, DispatcherCast.INSTANCE);
    }

    public abstract void dispatch(Transformer context, Runnable runnable);

    /**
     * Subclasses of AbstractDefaultBase report false and every other subclass reports true, unless
     * they override this.
     */
    public boolean isDispatchNeeded() {
        return !(this instanceof AbstractDefaultBase);
    }

    @Override
    public final ExceptionHandlerMarker get(ContextKey key) {
        // A subtype key matches when it is this dispatcher's own key or has that key as its base.
        // Its caster then converts this dispatcher, and a null result from the caster means no
        // element.
        if (key instanceof SubtypeKey) {
            SubtypeKey subtypeKey = (SubtypeKey) key;
            ContextKey ownKey = this.key;
            if (ownKey != subtypeKey && subtypeKey.baseKey != ownKey) {
                return null;
            }
            ExceptionHandlerMarker element = (ExceptionHandlerMarker) subtypeKey.caster.invoke(this);
            if (element != null) {
                return element;
            }
            return null;
        }
        // A plain lookup by the interceptor key returns this dispatcher itself; any other key
        // returns null.
        if (InterceptorKeys.KEY == key) {
            return this;
        }
        return null;
    }

    @Override
    public String toString() {
        // Made of the simple class name, '@', and CommonUtils.hexAddress of this object.
        return getClass().getSimpleName() + '@' + CommonUtils.hexAddress(this);
    }

    public Dispatcher(ContextKey key) {
        super(key);
    }
}
