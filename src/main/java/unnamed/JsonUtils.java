/*
 * The step of RobotInspection.fromJson's chains: store one column's value and tell whether the
 * JSON object holds the next column's key.
 */
package unnamed;

import android.content.ContentValues;

import org.json.JSONObject;

public final class JsonUtils {

    public static boolean putAndHasNext(int value, ContentValues contentValues, String key, JSONObject json, String nextKey) {
        contentValues.put(key, value);
        return json.has(nextKey);
    }
}
