/*
 * Keeps a fixed reference to one RatingBarTintHelper source.
 */
package unnamed;

public final class ValueHolder {
    public final RatingBarTintHelper source;

    public ValueHolder(RatingBarTintHelper source) {
        this.source = source;
    }
}
