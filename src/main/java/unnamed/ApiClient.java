/*
 * Lookups over the local database that the sync fills: events, teams, the pit lookup lists and the
 * degrade states, and the format of the timestamp column.
 */
package unnamed;

public final class ApiClient {

    // --- pits (event, team and pit lookups, timestampFormat) ---


    // --- match (degrade states) ---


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
