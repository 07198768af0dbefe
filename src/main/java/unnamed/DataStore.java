/*
 * The local record store: saving records, schedule queries, and asking the sync service for a sync.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.Arrays;

import org.dorvotor.scouting.R;
import org.dorvotor.scouting.data.DataActivity;
import org.valvavik.database.DBSyncService;

public final class DataStore {

    /** Updates the rows of table that where and args match, or inserts values when none does. */
    public static void saveRecord(String table, ContentValues values, String where, String[] args) {
        synchronized (DatabaseHolder.lock) {
            try {
                SQLiteDatabase db = DatabaseHolder.helper.getWritableDatabase();
                if (db.update(table, values, where, args) == 0) {
                    db.insertOrThrow(table, null, values);
                }
            } finally {
                DatabaseHolder.helper.close();
            }
        }
    }

    /** The event's team numbers for the team box (see ApiClient.getTeams). */
    public static ArrayList<String> getTeamList(String eventName) {
        return ApiClient.getTeams(eventName);
    }

    /** Asks the running sync service for a sync now; without one, its next start syncs anyway. */
    public void sync(Object unused) {
        DBSyncService service = DBSyncService.instance;
        if (service != null && service.handler != null) {
            service.forceSync = true;
            service.handler.removeCallbacks(service.syncTask);
            service.handler.post(service.syncTask);
        }
    }

    /**
     * The team at a position ("Red 1".."Blue 3", R.array.positions) in a match of the data screen's
     * event, a qualification match before a practice one; dflt when there is none.
     */
    public String getValue(int match, String position, DataActivity activity, String dflt) {
        int positionId = Arrays.asList(activity.getResources().getStringArray(R.array.positions))
                .indexOf(position) + 1;
        synchronized (DatabaseHolder.lock) {
            try {
                SQLiteDatabase db = DatabaseHolder.helper.getReadableDatabase();
                String[] args = {String.valueOf(ApiClient.getEventId(activity.eventName, db)), String.valueOf(match),
                        String.valueOf(positionId)};
                try (Cursor cursor = db.query("fact_match_data_2026", new String[]{"team_id"},
                        "event_id=? AND match_id=? AND position_id=?", args, null, null, "practice_match", "1")) {
                    return cursor.moveToFirst() ? cursor.getString(0) : dflt;
                }
            } catch (Exception e) {
                return dflt;
            } finally {
                DatabaseHolder.helper.close();
            }
        }
    }

    /** The team's position_id (1..6 = R.array.positions) in the match; -1 when it is not there. */
    public static int getPosition(String event, int match, boolean practice, int team) {
        synchronized (DatabaseHolder.lock) {
            try {
                SQLiteDatabase db = DatabaseHolder.helper.getReadableDatabase();
                String[] args = {String.valueOf(ApiClient.getEventId(event, db)), String.valueOf(match),
                        practice ? "1" : "0", String.valueOf(team)};
                try (Cursor cursor = db.query("fact_match_data_2026", new String[]{"position_id"},
                        "event_id=? AND match_id=? AND practice_match=? AND team_id=?", args, null, null, null)) {
                    return cursor.moveToFirst() ? cursor.getInt(0) : -1;
                }
            } catch (Exception e) {
                return -1;
            } finally {
                DatabaseHolder.helper.close();
            }
        }
    }
}
