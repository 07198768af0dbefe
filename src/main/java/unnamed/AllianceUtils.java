/*
 * The settings the screens and the sync read: current event, scouting position, sync URL and
 * interval.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import org.dorvotor.scouting.Prefs;

public final class AllianceUtils {

    public static final String EVENT = "eventPref";

    public static final String SYNC_URL = "syncURLPref";

    public static final String SYNC_INTERVAL = "syncIntervalPref";

    /** The current event's name, or def when none is chosen. */
    public static String getEventName(Context context, String def) {
        return PrefsUtil.getDefaultPrefs(context).getString(EVENT, def);
    }

    /** The scouting position, "Red 1" to "Blue 3". */
    public static String getPosition(Context context) {
        return Prefs.getPosition(context, "Red 1");
    }

    public static String getSyncUrl(Context context) {
        return PrefsUtil.getDefaultPrefs(context).getString(SYNC_URL, "");
    }

    /** Milliseconds between syncs; the setting holds minutes. */
    public static long getSyncInterval(Context context) {
        return Long.parseLong(PrefsUtil.getDefaultPrefs(context).getString(SYNC_INTERVAL, "5")) * DateUtils.MINUTE_IN_MILLIS;
    }
}
