/*
 * Reads a team's scouted match values from the local fact_match_data_2026 rows: per event name, per
 * column (titled by its label, in ColumnNames order), match number -> value. Practice matches,
 * schedule rows nobody scouted (no timestamp, as in the team table) and empty values are left out.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class DataLoader {

    public Map<String, Map<String, SparseIntArray>> load(int team, String eventName) {
        List<String> keys = ColumnNames.KEYS.get();
        List<String> labels = ColumnNames.LABELS.get();
        StringBuilder sql = new StringBuilder("SELECT e.event_name, f.match_id");
        for (String key : keys)
            sql.append(", f.").append(key);
        sql.append(TeamDataClient.SCOUTED);
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(team));
        if (eventName != null) {
            sql.append(" AND e.event_name = ?");
            args.add(eventName);
        }
        sql.append(" ORDER BY f.match_id");
        Map<String, Map<String, SparseIntArray>> result = new TreeMap<>();
        synchronized (DatabaseHolder.lock) {
            try {
                SQLiteDatabase db = DatabaseHolder.helper.getReadableDatabase();
                try (Cursor cursor = db.rawQuery(sql.toString(), args.toArray(new String[0]))) {
                    while (cursor.moveToNext()) {
                        Map<String, SparseIntArray> event = result.get(cursor.getString(0));
                        if (event == null) {
                            event = new LinkedHashMap<>();
                            for (String label : labels)
                                event.put(label, new SparseIntArray());
                            result.put(cursor.getString(0), event);
                        }
                        int match = cursor.getInt(1);
                        for (int i = 0; i < keys.size(); i++) {
                            if (!cursor.isNull(i + 2))
                                event.get(labels.get(i)).put(match, cursor.getInt(i + 2));
                        }
                    }
                }
            } finally {
                DatabaseHolder.helper.close();
            }
        }
        return result;
    }
}
