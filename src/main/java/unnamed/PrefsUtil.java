/*
 * The app's settings live in the default shared preferences, which the settings screen writes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsUtil {

    public static String getPrefsName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public static SharedPreferences getDefaultPrefs(Context context) {
        return context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences(Context context) {
        return getDefaultPrefs(context);
    }
}
