/*
 * Checks of the graph: whether a chart can be panned and zoomed, and a loaded RowEntry's type as an
 * ordinal (0 = values loaded, 1 = the load failed).
 */
package unnamed;

public final class TeamData {
    /** RowEntry.type of a successful load. */
    public static final int LOADED = 1;
    /** RowEntry.type of a failed load. */
    public static final int FAILED = 2;

    private TeamData() {
    }

    public static boolean isSupported(LineChartModel chart) {
        return chart != null;
    }

    public static int ordinal(int type) {
        return type - 1;
    }
}
