/*
 * One sync request to the server: a POST of a JSON object holding the params ViewTaskRunnable
 * builds (password, type, timestamp, version) and, per record table, the device's unsynced rows
 * (invalid = 1) keyed by column name. The reply is a JSON object (see SyncResponseListener).
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SyncRequest extends JsonObjectRequest {

    /** The tables whose rows the device records and uploads. */
    static final String[] UPLOADED = {"scout_pit_data_2026", "fact_match_data_2026"};

    static final int TIMEOUT_MS = 30000;

    /** retries: how often Volley tries again after a timeout or a refused password (401, 403): 3 incremental, 2 full. */
    public SyncRequest(String url, SyncResponseListener onResponse, SyncResponseListener onError,
                       Map<String, String> params, int retries) {
        super(Request.Method.POST, url, body(params), onResponse, onError);
        setShouldCache(false);
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, retries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    static JSONObject body(Map<String, String> params) {
        JSONObject body = new JSONObject();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                body.put(param.getKey(), param.getValue());
            }
            synchronized (DatabaseHolder.lock) {
                try {
                    SQLiteDatabase db = DatabaseHolder.helper.getReadableDatabase();
                    for (String table : UPLOADED) {
                        body.put(table, unsyncedRows(db, table));
                    }
                } finally {
                    DatabaseHolder.helper.close();
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return body;
    }

    static JSONArray unsyncedRows(SQLiteDatabase db, String table) throws JSONException {
        JSONArray rows = new JSONArray();
        try (Cursor cursor = db.query(table, null, "invalid=?", new String[]{"1"}, null, null, null)) {
            while (cursor.moveToNext()) {
                JSONObject row = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // A match row's id is the device's own: the key columns name the row.
                    if (table.equals("fact_match_data_2026") && cursor.getColumnName(i).equals("id")) {
                        continue;
                    }
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            row.put(cursor.getColumnName(i), cursor.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            row.put(cursor.getColumnName(i), cursor.getDouble(i));
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            row.put(cursor.getColumnName(i), cursor.getString(i));
                            break;
                        default:
                            break;
                    }
                }
                rows.put(row);
            }
        }
        return rows;
    }
}
