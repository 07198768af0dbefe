/*
 * The local record store: saving records, schedule queries, and asking the sync service for a sync.
 */
package unnamed;

import android.content.ContentValues;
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
        if (service != null) {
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
        ArrayList<String> teams = ApiClient.names("SELECT team_id FROM fact_match_data_2026"
                + " WHERE event_id=? AND match_id=? AND position_id=? ORDER BY practice_match LIMIT 1",
                new String[]{String.valueOf(ApiClient.getEventId(activity.eventName)), String.valueOf(match),
                        String.valueOf(positionId)});
        return teams == null ? dflt : teams.get(0);
    }

    /** The team's position_id (1..6 = R.array.positions) in the match; -1 when it is not there. */
    public static int getPosition(String event, int match, boolean practice, int team) {
        ArrayList<String> positions = ApiClient.names("SELECT IFNULL(position_id, 0) FROM fact_match_data_2026"
                + " WHERE event_id=? AND match_id=? AND practice_match=? AND team_id=?",
                new String[]{String.valueOf(ApiClient.getEventId(event)), String.valueOf(match),
                        practice ? "1" : "0", String.valueOf(team)});
        return positions == null ? -1 : Integer.parseInt(positions.get(0));
    }
}
