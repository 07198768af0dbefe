/*
 * Integer range whose emptiness, equality, hash and text use only the lower and upper bounds,
 * never the step.
 */
package unnamed;

public final class IntRange extends Range {
    /**
     * Empty because its lower bound of 1 is above its upper bound of 0.
     */
    private static final IntRange empty = new IntRange(1, 0, 1);

    public IntRange(int min, int max, int step) {
        super(min, max, step);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            // Any two empty ranges are equal whatever their bounds, so hashCode returns the same
            // -1 for all of them.
            return isEmpty() && ((IntRange) other).isEmpty()
                    || lower == ((IntRange) other).lower && upper == ((IntRange) other).upper;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (isEmpty())
            return -1;

        return lower * 31 + upper;
    }

    @Override
    public boolean isEmpty() {
        return lower > upper;
    }

    @Override
    public String toString() {
        // An empty range still prints its raw bounds. For example, the empty constant prints
        // "1..0".
        return lower + ".." + upper;
    }
}
