/*
 * Declares a transform from a ContextKey and a variant that takes a continuation.
 */
package unnamed;

public interface Transformer {
    ExceptionHandlerMarker transform(ContextKey body);
    Object transformWithContinuation(Object body, BinaryFunction continuation);
}
