/*
 * Forwards a throwable to the platform's uncaught-exception pre-handler on API levels 26 and 27,
 * and does nothing on others. The handler comes from a static Thread method found by reflection.
 * The Method lookup runs once, and its result is cached in _preHandler.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class ExceptionPreHandler extends BaseExceptionHandler implements ExceptionHandlerMarker {
    public ExceptionPreHandler() {
        super(ContextKeys.EXCEPTION_HANDLER);
    }

    @SuppressLint("SoonBlockedPrivateApi")
    public void dispatchUncaught(Throwable throwable) throws IllegalAccessException, InvocationTargetException {
        int version = Build.VERSION.SDK_INT;
        if (26 <= version && version < 28) {
            Method getUncaughtExceptionPreHandler = null;
            // the reflective lookup is cached; "this" means it has not been done yet
            Object maybeMatchedField = _preHandler;
            if (maybeMatchedField != this)
                getUncaughtExceptionPreHandler = (Method) maybeMatchedField;
            else {
                try {
                    getUncaughtExceptionPreHandler = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // The method is invoked with a null receiver, so anything not both public and
                    // static is treated as unavailable. Any lookup failure caches null, so the
                    // search is never repeated.
                    if (!Modifier.isPublic(getUncaughtExceptionPreHandler.getModifiers()) ||
                            !Modifier.isStatic(getUncaughtExceptionPreHandler.getModifiers()))
                        getUncaughtExceptionPreHandler = null;
                } catch (Throwable ignored) {
                    getUncaughtExceptionPreHandler = null;
                }
                _preHandler = getUncaughtExceptionPreHandler;
            }

            Object preHandlerObject = null;
            if (getUncaughtExceptionPreHandler != null)
                preHandlerObject = getUncaughtExceptionPreHandler.invoke(null);
            Thread.UncaughtExceptionHandler preHandler = null;
            // When the method returns null or something that is not a handler, nothing is
            // dispatched. Exceptions from invoke or the handler reach the caller.
            if (preHandlerObject instanceof Thread.UncaughtExceptionHandler)
                preHandler = (Thread.UncaughtExceptionHandler) preHandlerObject;
            if (preHandler != null)
                preHandler.uncaughtException(Thread.currentThread(), throwable);
        }
    }

    /**
     * Holds the object itself until the lookup runs, then the Method or null. It is volatile so a
     * lookup stored by one thread is seen by others.
     */
    private volatile Object _preHandler = this;
}
