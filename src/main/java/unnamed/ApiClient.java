/*
 * Lookups over the local database that the sync fills: events, teams, the pit lookup lists and the
 * degrade states, and the format of the timestamp column.
 */
package unnamed;

public final class ApiClient {

    // --- pits (event, team and pit lookups, timestampFormat) ---
    /** The text of the timestamp columns: UTC, the form SQLite's CURRENT_TIMESTAMP writes. */
    public static final java.text.SimpleDateFormat timestampFormat = utcFormat("yyyy-MM-dd HH:mm:ss");

    static java.text.SimpleDateFormat utcFormat(String pattern) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(pattern, java.util.Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format;
    }

    /** The centre-of-gravity types of robot_cg_lu by id; null when there are none or the read fails. */
    public static java.util.ArrayList<String> getCgTypes() {
        return names("SELECT cg_type FROM robot_cg_lu ORDER BY id", null);
    }

    /** The shooter types of shooter_lu by id; null when there are none or the read fails. */
    public static java.util.ArrayList<String> getShooterTypes() {
        return names("SELECT shooter_type FROM shooter_lu ORDER BY id", null);
    }

    /**
     * Team numbers for the team box: the teams the event's schedule (fact_match_data_2026) names, or
     * every team of team_lu when eventName is null or the schedule names none; null when there are none.
     */
    public static java.util.ArrayList<String> getTeams(String eventName) {
        java.util.ArrayList<String> teams = null;
        if (eventName != null) {
            long eventId;
            synchronized (DatabaseHolder.lock) {
                try {
                    eventId = getEventId(eventName, DatabaseHolder.helper.getReadableDatabase());
                } finally {
                    DatabaseHolder.helper.close();
                }
            }
            teams = names("SELECT DISTINCT team_id FROM fact_match_data_2026 WHERE event_id = ? ORDER BY team_id",
                    new String[] {String.valueOf(eventId)});
        }
        return teams != null ? teams : names("SELECT id FROM team_lu ORDER BY id", null);
    }

    /** The first column of each row the query gives, as text; null when there is none or the read fails. */
    static java.util.ArrayList<String> names(String sql, String[] args) {
        synchronized (DatabaseHolder.lock) {
            try (android.database.Cursor cursor = DatabaseHolder.helper.getReadableDatabase().rawQuery(sql, args)) {
                java.util.ArrayList<String> names = new java.util.ArrayList<String>(cursor.getCount());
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

    /** The id of the event of this name in event_lu, or -1 when there is none. */
    public static long getEventId(String eventKey, android.database.sqlite.SQLiteDatabase db) {
        try {
            return android.database.DatabaseUtils.longForQuery(db, "SELECT id FROM event_lu WHERE event_name = ?",
                    new String[] {eventKey});
        } catch (Exception e) {
            return -1;
        }
    }

    /** The name of the event of this id, as AllianceUtils.getEventName gives it; "" when there is none. */
    public static String getEventKey(int eventId, android.database.sqlite.SQLiteDatabase db) {
        return text(db, "SELECT event_name FROM event_lu WHERE id = ?", eventId);
    }

    /** The drive_lu name of this id; "" when there is none. */
    public static String getDriveName(int driveId, android.database.sqlite.SQLiteDatabase db) {
        return text(db, "SELECT drive_name FROM drive_lu WHERE id = ?", driveId);
    }

    /** The robot_cg_lu type of this id; "" when there is none. */
    public static String getCgType(int cgId, android.database.sqlite.SQLiteDatabase db) {
        return text(db, "SELECT cg_type FROM robot_cg_lu WHERE id = ?", cgId);
    }

    static String text(android.database.sqlite.SQLiteDatabase db, String sql, int id) {
        try {
            return android.database.DatabaseUtils.stringForQuery(db, sql, new String[] {String.valueOf(id)});
        } catch (Exception e) {
            return "";
        }
    }


    // --- match (degrade states) ---
    /** The degrade states the server lists, by id; empty when there are none or the query fails. */
    public static java.util.SortedMap<Long, String> getDegradeStates() {
        java.util.SortedMap<Long, String> states = new java.util.TreeMap<>();
        synchronized (DatabaseHolder.lock) {
            try {
                android.database.sqlite.SQLiteDatabase db = DatabaseHolder.helper.getReadableDatabase();
                try (android.database.Cursor cursor = db.query("degrade_state_lu", new String[]{"id", "state_name"},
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
    public static long encodeDegradeStates(java.util.Collection<String> names) {
        long mask = 0;
        for (java.util.Map.Entry<Long, String> state : getDegradeStates().entrySet()) {
            if (names.contains(state.getValue()) && state.getKey() >= 0 && state.getKey() < 64) {
                mask |= 1L << state.getKey();
            }
        }
        return mask;
    }

    /** The names of the states whose bits are set in mask, in id order. */
    public static java.util.List<String> decodeDegradeStates(long mask) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (java.util.Map.Entry<Long, String> state : getDegradeStates().entrySet()) {
            if (state.getKey() >= 0 && state.getKey() < 64 && (mask & (1L << state.getKey())) != 0) {
                names.add(state.getValue());
            }
        }
        return names;
    }

    public static long encodeMask(java.util.Collection<String> names) {
        return encodeDegradeStates(names);
    }

    public static java.util.List<String> decodeMask(long mask) {
        return decodeDegradeStates(mask);
    }


    // --- data screens ---

    /** The names of the events that have matches, in name order. */
    public static java.util.List<String> getEventNames(android.database.sqlite.SQLiteDatabase db) {
        java.util.List<String> names = new java.util.ArrayList<>();
        try (android.database.Cursor cursor = db.query("event_lu", new String[]{"event_name"},
                "id IN (SELECT event_id FROM fact_match_data_2026)", null, null, null, "event_name")) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }

}
