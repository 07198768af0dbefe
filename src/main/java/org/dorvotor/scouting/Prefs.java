/*
 * The scouting position and field side from the settings.
 */
package org.dorvotor.scouting;

import android.content.Context;

import unnamed.PrefsUtil;

public final class Prefs {

    /**
     * The key MatchStartActivity.setMatch writes when a schedule tap gives a position in range;
     * getPosition reads it.
     */
    public static final String POSITION = "positionPref";

    /**
     * def is returned while "redLeft" has never been stored.
     */
    public static boolean getRedLeft(Context context, boolean def) {
        return PrefsUtil.getDefaultPrefs(context).getBoolean("redLeft", def);
    }

    public static String getPosition(Context context, String def) {
        return PrefsUtil.getDefaultPrefs(context).getString(POSITION, def);
    }
}
