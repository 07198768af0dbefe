/*
 * Reads a team's scouted qualification match rows from fact_match_data_2026 and averages each
 * column of ColumnNames.KEYS per event. Practice matches are left out, as in the graph. A scouted
 * row has the time it was collected (timestamp); the schedule's rows, which scouting has not
 * filled yet, have none and do not count.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TeamDataClient {

    /** FROM and WHERE of a team's (?) scouted qualification rows f and their event e; DataLoader reads them too. */
    static final String SCOUTED = " FROM fact_match_data_2026 f JOIN event_lu e ON e.id = f.event_id"
            + " WHERE f.team_id = ? AND f.practice_match = 0 AND f.timestamp IS NOT NULL";

    /** Event name to (column key to average); an event whose columns are all empty is left out. */
    public Map<String, Map<String, Double>> getAverages(int teamNumber) {
        List<String> keys = ColumnNames.KEYS.get();
        StringBuilder sql = new StringBuilder("SELECT e.event_name");
        for (String key : keys) {
            sql.append(", AVG(f.").append(key).append(")");
        }
        sql.append(SCOUTED + " GROUP BY e.event_name");
        Map<String, Map<String, Double>> results = new HashMap<>();
        synchronized (DatabaseHolder.lock) {
            try {
                SQLiteDatabase db = DatabaseHolder.helper.getReadableDatabase();
                try (Cursor cursor = db.rawQuery(sql.toString(), new String[]{String.valueOf(teamNumber)})) {
                    while (cursor.moveToNext()) {
                        Map<String, Double> averages = new HashMap<>();
                        for (int i = 0; i < keys.size(); i++) {
                            if (!cursor.isNull(i + 1)) {
                                averages.put(keys.get(i), cursor.getDouble(i + 1));
                            }
                        }
                        if (!averages.isEmpty()) {
                            results.put(cursor.getString(0), averages);
                        }
                    }
                }
            } catch (Exception e) {
                // no data
            } finally {
                DatabaseHolder.helper.close();
            }
        }
        return results;
    }
}
