/*
 * Robolectric tests of the dashboard and settings screens through the default shared preferences:
 * each test seeds prefs, starts an activity with start, fetches a dialog with dialog, clicks, and
 * checks the stored prefs or the next started activity. A stored sync URL keeps the URL dialog
 * from showing, which several tests use to reach the dashboard without it.
 */
package org.dorvotor.scouting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AllianceUtils;
import unnamed.PrefsUtil;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    static SharedPreferences prefs() {
        return PrefsUtil.getDefaultPrefs(RuntimeEnvironment.getApplication());
    }

    static DashboardActivity start() {
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    static AlertDialog dialog() {
        // Runs pending main-thread work first so a dialog posted during setup has been shown
        // before the latest one is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void settingsButtonOpensSettings() {
        // With a sync URL stored, the dashboard opens with no dialog, as the next assert checks.
        prefs().edit().putString(AllianceUtils.SYNC_URL, "http://localhost:1/sync").commit();
        DashboardActivity dashboard = start();
        assertNull(dashboard.shownDialog);
        dashboard.findViewById(R.id.dashboard_settingsB).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void settingsScreenWritesWhatTheGettersRead() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment)
                settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ((ListPreference) fragment.findPreference("positionPref")).setValue("Blue 2");
        ((EditTextPreference) fragment.findPreference("syncURLPref")).setText("http://localhost:9/sync");
        ((ListPreference) fragment.findPreference("syncIntervalPref")).setValue("10");
        // The click must store false for redLeft: the getter below is given true as its default,
        // so false can only come from a stored value.
        fragment.findPreference("redLeft").performClick();
        assertEquals("Blue 2", Prefs.getPosition(settings, "Red 1"));
        assertEquals("Blue 2", AllianceUtils.getPosition(settings));
        assertEquals("http://localhost:9/sync", AllianceUtils.getSyncUrl(settings));
        // The list value 10 is read as minutes: 10 × 60,000 ms = 600000.
        assertEquals(600000L, AllianceUtils.getSyncInterval(settings));
        assertFalse(Prefs.getRedLeft(settings, true));
    }

    @Test
    public void urlDialogStoresTheCheckboxAndOpensSettings() {
        DashboardActivity dashboard = start();
        AlertDialog dialog = dialog();
        assertTrue(dialog.isShowing());
        // The box is checked before the positive click so the dialog's handler saves it as
        // doNotAskURL.
        dashboard.doNotAskCheckBox.setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs().getBoolean("doNotAskURL", false));
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // A second dashboard start with doNotAskURL set shows no dialog even without a sync URL.
        assertNull(start().shownDialog);
    }

    @Test
    public void urlDialogCancelStoresAnUncheckedBox() {
        DashboardActivity dashboard = start();
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The read's default of true means false here can only be a stored value.
        assertFalse(prefs().getBoolean("doNotAskURL", true));
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void updateDialogOpensTheApkOfTheNewerVersion() {
        prefs().edit().putString(AllianceUtils.SYNC_URL, "http://localhost:1/sync")
                .putString(DashboardActivity.LATEST_VERSION, "1.0").commit();
        assertNull(start().shownDialog);
        prefs().edit().putString(DashboardActivity.LATEST_VERSION, "1.2").commit();
        DashboardActivity dashboard = start();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The opened link is the APKURL string formatted with the newer version, and the dashboard
        // finishes after starting it.
        assertEquals(dashboard.getString(R.string.APKURL, "1.2"), view.getDataString());
        assertTrue(dashboard.isFinishing());
    }
}
