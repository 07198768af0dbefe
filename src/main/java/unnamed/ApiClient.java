/*
 * Lookups over the local database that the sync fills: events, teams, the pit lookup lists and the
 * degrade states, and the format of the timestamp column.
 */
package unnamed;

public final class ApiClient {

    // --- pits (event, team and pit lookups, timestampFormat) ---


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

}
