/*
 * Handles the outcome of a SyncRequest, its reply or its error. The reply is a JSON
 * object with the server time in ms ("time"), the latest app version ("latestVersion") and, per
 * table, rows keyed by column name (timestamps in seconds). Its rows are stored in one transaction
 * as server rows (invalid 0); then lastSync and the latest version are kept. Either way syncing is
 * cleared, the user is told and syncTask is scheduled again after the sync interval (at once when the
 * sync URL or password changed meanwhile).
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.dorvotor.scouting.DashboardActivity;
import org.dorvotor.scouting.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.valvavik.database.DBSyncService;

public final class SyncResponseListener implements Response.Listener<JSONObject>, Response.ErrorListener {

    static final String PITS = "scout_pit_data_2026";

    /** The tables a reply may fill, each with the columns that name one row. */
    static final String[][] TABLES = {
            {"event_lu", "id"},
            {"team_lu", "id"},
            {"drive_lu", "id"},
            {"robot_cg_lu", "id"},
            {"shooter_lu", "id"},
            {"notes_options", "id"},
            {"degrade_state_lu", "id"},
            {PITS, "event_id", "team_id", "pass_number"},
            {"fact_match_data_2026", "event_id", "match_id", "practice_match", "team_id"},
    };

    public final DBSyncService service;

    /** which (1 reply, 2 error) is not kept: the method called tells the two apart. */
    public SyncResponseListener(DBSyncService service, int which) {
        this.service = service;
    }

    @Override
    public void onResponse(JSONObject reply) {
        try {
            store(reply);
        } catch (Exception e) {
            finish(service.getString(R.string.notify_sync_failed));
            return;
        }
        service.lastSync = new Date(reply.optLong("time"));
        PrefsUtil.getDefaultPrefs(service.getApplicationContext()).edit()
                .putLong(DBSyncService.LAST_SYNC, service.lastSync.getTime())
                .putString(DashboardActivity.LATEST_VERSION, reply.optString("latestVersion", DBSyncService.version))
                .apply();
        service.forceFullSync = false;
        finish(service.getString(R.string.notify_sync_done));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        finish(service.getString(error instanceof AuthFailureError
                ? R.string.notify_sync_wrong_password : R.string.notify_sync_failed));
    }

    /** Clears the flags of this run, tells the user and schedules the next run. */
    void finish(String message) {
        DBSyncService.syncing = false;
        service.forceSync = false;
        // A full sync that failed before any sync succeeded is tried again.
        service.fullSyncPending |= !PrefsUtil.getDefaultPrefs(service.getApplicationContext())
                .contains(DBSyncService.LAST_SYNC);
        service.showNotification(message);
        service.handler.removeCallbacks(service.syncTask);
        service.handler.postDelayed(service.syncTask, service.changedWhileSyncing ? 0
                : AllianceUtils.getSyncInterval(service.getApplicationContext()));
        service.changedWhileSyncing = false;
    }

    static void store(JSONObject reply) throws JSONException {
        synchronized (DatabaseHolder.lock) {
            try {
                SQLiteDatabase db = DatabaseHolder.helper.getWritableDatabase();
                db.beginTransaction();
                try {
                    for (String[] table : TABLES) {
                        JSONArray rows = reply.optJSONArray(table[0]);
                        List<String> columns = columns(db, table[0]);
                        for (int i = 0; rows != null && i < rows.length(); i++) {
                            ContentValues values = table[0].equals(PITS)
                                    ? RobotInspection.fromJson(rows.getJSONObject(i))
                                    : fromJson(columns, table[0], rows.getJSONObject(i));
                            save(db, table, values);
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            } finally {
                DatabaseHolder.helper.close();
            }
        }
    }

    /** The row's values for the table's columns; a server row is invalid 0, its time formatted. */
    static ContentValues fromJson(List<String> columns, String table, JSONObject row) throws JSONException {
        ContentValues values = new ContentValues();
        for (String column : columns) {
            if (column.equals("invalid")) {
                values.put(column, 0);
            } else if (column.equals("id") && table.equals("fact_match_data_2026")) {
                // A match row's id is the device's own: the key columns name the row.
            } else if (column.equals("timestamp") && row.has(column)) {
                values.put(column, ApiClient.timestampFormat.format(new Date(row.getLong(column) * 1000L)));
            } else if (row.has(column) && !row.isNull(column)) {
                Object value = row.get(column);
                if (value instanceof Number && !(value instanceof Double || value instanceof Float)) {
                    values.put(column, ((Number) value).longValue());
                } else if (value instanceof Number) {
                    values.put(column, ((Number) value).doubleValue());
                } else {
                    values.put(column, value.toString());
                }
            }
        }
        return values;
    }

    static List<String> columns(SQLiteDatabase db, String table) {
        List<String> columns = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        }
        return columns;
    }

    /** Updates the row the key columns name, else inserts it. */
    static void save(SQLiteDatabase db, String[] table, ContentValues values) {
        StringBuilder where = new StringBuilder();
        String[] args = new String[table.length - 1];
        for (int i = 1; i < table.length; i++) {
            where.append(i > 1 ? " AND " : "").append(table[i]).append("=?");
            args[i - 1] = values.getAsString(table[i]);
        }
        if (db.update(table[0], values, where.toString(), args) == 0) {
            db.insertOrThrow(table[0], null, values);
        }
    }
}
