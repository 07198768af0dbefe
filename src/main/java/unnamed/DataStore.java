/*
 * The local record store: saving records, schedule queries, and asking the sync service for a sync.
 */
package unnamed;

public final class DataStore {

    // --- pits (saveRecord, getTeamList, sync) ---
    /** Updates the rows of table that where and args match, or inserts values when none does. */
    public static void saveRecord(String table, android.content.ContentValues values, String where, String[] args) {
        synchronized (DatabaseHolder.lock) {
            try {
                android.database.sqlite.SQLiteDatabase db = DatabaseHolder.helper.getWritableDatabase();
                if (db.update(table, values, where, args) == 0) {
                    db.insertOrThrow(table, null, values);
                }
            } finally {
                DatabaseHolder.helper.close();
            }
        }
    }

    /** The event's team numbers for the team box (see ApiClient.getTeams). */
    public static java.util.ArrayList<String> getTeamList(String eventName) {
        return ApiClient.getTeams(eventName);
    }

    /** Asks the running sync service for a sync now; without one, its next start syncs anyway. */
    public void sync(Object unused) {
        org.valvavik.database.DBSyncService service = org.valvavik.database.DBSyncService.instance;
        if (service != null && service.handler != null) {
            service.forceSync = true;
            service.handler.removeCallbacks(service.syncTask);
            service.handler.post(service.syncTask);
        }
    }


    // --- data screens (getValue, getPosition) ---

}
