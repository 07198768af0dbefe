/*
 * One background lookup for a data screen and its answer: requestType 2 is a team's table row
 * (averages per column, by event), 1 a team's graph (values per match, by event).
 */
package unnamed;

import android.util.SparseIntArray;

import java.util.Map;

public final class RowEntry {

    public final DataListener listener;

    public final int requestType;

    // team table (requestType 2)

    public int teamNumber;

    public String filterKey;

    /** Event name to (column key to average); filled by TeamDataTask. */
    public Map<String, Map<String, Double>> results;

    // graph (requestType 1)

    public int selectedId;

    public String key;

    public int type;

    /** Event name to (column name to match number -> value). */
    public Map<String, Map<String, SparseIntArray>> seriesByKey;

    public RowEntry(DataListener listener, int requestType) {
        this.listener = listener;
        this.requestType = requestType;
    }

    public Map<String, SparseIntArray> getSeries(String key) {
        return seriesByKey == null ? null : seriesByKey.get(key);
    }
}
