/*
 * Lookups over the local database that the sync fills: events, teams, the pit lookup lists and the
 * degrade states, and the format of the timestamp column.
 */
package unnamed;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TimeZone;
import java.util.TreeMap;

public final class ApiClient {

    /** The text of the timestamp columns: UTC, the form SQLite's CURRENT_TIMESTAMP writes. */
    public static final SimpleDateFormat timestampFormat = utcFormat("yyyy-MM-dd HH:mm:ss");

    static SimpleDateFormat utcFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /** The centre-of-gravity types of robot_cg_lu by id; null when there are none or the read fails. */
    public static ArrayList<String> getCgTypes() {
        return names("SELECT cg_type FROM robot_cg_lu ORDER BY id", null);
    }

    /** The shooter types of shooter_lu by id; null when there are none or the read fails. */
    public static ArrayList<String> getShooterTypes() {
        return names("SELECT shooter_type FROM shooter_lu ORDER BY id", null);
    }

    /**
     * Team numbers for the team box: the teams the event's schedule (fact_match_data_2026) names, or
     * every team of team_lu when eventName is null or the schedule names none; null when there are none.
     */
    public static ArrayList<String> getTeams(String eventName) {
        ArrayList<String> teams = null;
        if (eventName != null) {
            teams = names("SELECT DISTINCT team_id FROM fact_match_data_2026 WHERE event_id = ? ORDER BY team_id",
                    new String[] {String.valueOf(getEventId(eventName))});
        }
        return teams != null ? teams : names("SELECT id FROM team_lu ORDER BY id", null);
    }

    /** The first column of each row the query gives, as text; null when there is none or the read fails. */
    public static ArrayList<String> names(String sql, String[] args) {
        synchronized (DatabaseHolder.lock) {
            try (Cursor cursor = DatabaseHolder.helper.getReadableDatabase().rawQuery(sql, args)) {
                ArrayList<String> names = new ArrayList<String>(cursor.getCount());
                while (cursor.moveToNext()) {
                    names.add(cursor.getString(0));
                }
                return names.isEmpty() ? null : names;
            } catch (Exception e) {
                return null;
            } finally {
                DatabaseHolder.helper.close();
            }
        }
    }

    /** As getEventId(String, SQLiteDatabase), over the local database. */
    public static long getEventId(String eventName) {
        synchronized (DatabaseHolder.lock) {
            try {
                return getEventId(eventName, DatabaseHolder.helper.getReadableDatabase());
            } finally {
                DatabaseHolder.helper.close();
            }
        }
    }

    /** The id of the event of this name in event_lu, or -1 when there is none. */
    public static long getEventId(String eventName, SQLiteDatabase db) {
        try {
            return DatabaseUtils.longForQuery(db, "SELECT id FROM event_lu WHERE event_name = ?",
                    new String[] {eventName});
        } catch (Exception e) {
            return -1;
        }
    }

    /** The name of the event of this id, as AllianceUtils.getEventName gives it; "" when there is none. */
    public static String getEventKey(int eventId, SQLiteDatabase db) {
        return text(db, "SELECT event_name FROM event_lu WHERE id = ?", eventId);
    }

    /** The drive_lu name of this id; "" when there is none. */
    public static String getDriveName(int driveId, SQLiteDatabase db) {
        return text(db, "SELECT drive_name FROM drive_lu WHERE id = ?", driveId);
    }

    /** The robot_cg_lu type of this id; "" when there is none. */
    public static String getCgType(int cgId, SQLiteDatabase db) {
        return text(db, "SELECT cg_type FROM robot_cg_lu WHERE id = ?", cgId);
    }

    static String text(SQLiteDatabase db, String sql, int id) {
        try {
            return DatabaseUtils.stringForQuery(db, sql, new String[] {String.valueOf(id)});
        } catch (Exception e) {
            return "";
        }
    }

    /** The degrade states the server lists, by id; empty when there are none or the query fails. */
    public static SortedMap<Long, String> getDegradeStates() {
        SortedMap<Long, String> states = new TreeMap<>();
        synchronized (DatabaseHolder.lock) {
            try {
                SQLiteDatabase db = DatabaseHolder.helper.getReadableDatabase();
                try (Cursor cursor = db.query("degrade_state_lu", new String[]{"id", "state_name"},
                        null, null, null, null, "id")) {
                    while (cursor.moveToNext()) {
                        states.put(cursor.getLong(0), cursor.getString(1));
                    }
                } finally {
                    DatabaseHolder.helper.close();
                }
            } catch (Exception e) {
                // no states: the pickers stay empty
            }
        }
        return states;
    }

    /** The chosen names as a bit mask: bit n is set for the state whose id is n; 0 for none. */
    public static long encodeDegradeStates(Collection<String> names) {
        long mask = 0;
        for (Map.Entry<Long, String> state : getDegradeStates().entrySet()) {
            if (names.contains(state.getValue()) && state.getKey() >= 0 && state.getKey() < 64) {
                mask |= 1L << state.getKey();
            }
        }
        return mask;
    }

    /** The names of the states whose bits are set in mask, in id order. */
    public static List<String> decodeDegradeStates(long mask) {
        List<String> names = new ArrayList<>();
        for (Map.Entry<Long, String> state : getDegradeStates().entrySet()) {
            if (state.getKey() >= 0 && state.getKey() < 64 && (mask & (1L << state.getKey())) != 0) {
                names.add(state.getValue());
            }
        }
        return names;
    }

    public static long encodeMask(Collection<String> names) {
        return encodeDegradeStates(names);
    }

    public static List<String> decodeMask(long mask) {
        return decodeDegradeStates(mask);
    }

    /** The names of the events that have matches, in name order. */
    public static List<String> getEventNames(SQLiteDatabase db) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = db.query("event_lu", new String[]{"event_name"},
                "id IN (SELECT event_id FROM fact_match_data_2026)", null, null, null, "event_name")) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }
}
