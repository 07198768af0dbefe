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


    // --- data screens ---

}
