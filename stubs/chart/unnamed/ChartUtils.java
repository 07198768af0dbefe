/*
 * Stand-in for the chart library (not served by any registry), written from its callers: the
 * errors the chart set-up and tools raise.
 */
package unnamed;

public final class ChartUtils {
    private ChartUtils() {
    }

    /** A chart built from a dataset and settings that do not match. */
    public static void reportError(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A tool given a chart that is not an XY chart. */
    public static void failCast() {
        throw new ClassCastException("not an XY chart");
    }

    /** A zoom on a chart that is not an XY chart. */
    public static void onUnsupportedChart() {
        throw new ClassCastException("zoom needs an XY chart");
    }
}
