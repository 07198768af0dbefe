/*
 * Runs the sync service against the local SyncServer and checks what reaches the database, the
 * preferences, the notification and the server's own rows. Before each test, startServer clears
 * the static syncing flag and starts a fresh server; stop destroys any service controller and
 * stops the server afterwards. A run starts either as the dashboard requests the service or
 * through DataStore.sync, and awaitSync then pumps the main looper until syncing falls. query
 * reads through the shared database helper under its lock and closes the helper after each read.
 */
package org.valvavik.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Looper;

import androidx.preference.EditTextPreference;

import org.dorvotor.scouting.DashboardActivity;
import org.dorvotor.scouting.R;
import org.dorvotor.scouting.SettingsActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.SyncServer;
import unnamed.AllianceUtils;
import unnamed.DataStore;
import unnamed.DatabaseHolder;
import unnamed.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    SyncServer server;
    /**
     * Set only by startService; stop destroys it when present.
     */
    ServiceController<DBSyncService> controller;
    /**
     * Kept so the tests can read fullSyncPending after runs.
     */
    DBSyncService service;

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return PrefsUtil.getDefaultPrefs(context());
    }

    @Before
    public void startServer() throws Exception {
        // syncing is static and outlives a test, so a value left set by an earlier one would keep
        // awaitSync waiting here.
        DBSyncService.syncing = false;
        server = SyncServer.start(SyncServer.DATA);
    }

    void configure(String password) {
        // commit() stores the values before returning, so the service finds them on its next run.
        prefs().edit().putString(AllianceUtils.SYNC_URL, server.syncUrl()).putString("passPref", password).commit();
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.destroy();
        }
        server.stop();
    }

    /** Starts the service as the dashboard asks for it; its first run is posted at once. */
    void startService() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The dashboard asks for the service during setup; the service is built with exactly that
        // queued intent.
        controller = Robolectric.buildService(DBSyncService.class, shadowOf(dashboard).getNextStartedService());
        service = controller.create().startCommand(0, 1).get();
        awaitSync();
    }

    /** Asks for a sync now through DataStore.sync and waits for its outcome. */
    void syncNow() {
        new DataStore().sync(null);
        awaitSync();
    }

    public static void awaitSync() {
        long deadline = System.currentTimeMillis() + 20000;
        // The do-while idles at least once, so work already posted to the main looper runs even if
        // syncing is false on entry; yield lets other threads go on.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        } while (DBSyncService.syncing && System.currentTimeMillis() < deadline);
        // Past the 20 second deadline with the flag still set, the test fails here instead of
        // going on mid-sync.
        assertFalse("syncing is clear", DBSyncService.syncing);
    }

    static String notification() {
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the notification last posted under the service's id is read, since a later post
        // under that id replaces an earlier one.
        Notification last = shadowOf(manager).getNotification(DBSyncService.NOTIFICATION_ID);
        // String.valueOf turns a missing text into "null" instead of throwing.
        return String.valueOf(last.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    static String query(String sql, String... args) {
        // The read and the close stay together under DatabaseHolder.lock; stringForQuery gives the
        // first column of the first row, null for a NULL value, and throws when no row matches.
        synchronized (DatabaseHolder.lock) {
            try {
                return DatabaseUtils.stringForQuery(DatabaseHolder.helper.getReadableDatabase(), sql, args);
            } finally {
                DatabaseHolder.helper.close();
            }
        }
    }

    /** A pit record scouted on this device (team 1001, event 1, pass 1), not synced yet. */
    static void scoutPit() {
        ContentValues pit = new ContentValues();
        pit.put("id", 10101001L);
        pit.put("event_id", 1);
        pit.put("team_id", 1001);
        pit.put("pass_number", 1);
        pit.put("drive_id", 1);
        pit.put("robot_inspection_weight_lbs", 112.5);
        pit.put("notes", "quick intake");
        // invalid=1 is the not-yet-synced state; a successful upload turns it to 0, as the
        // round-trip test checks.
        pit.put("invalid", 1);
        // The where clause names the same id the values carry.
        DataStore.saveRecord("scout_pit_data_2026", pit, "id=?", new String[]{"10101001"});
    }

    @Test
    public void firstSyncFillsTheTablesAndTheDashboardOffersTheNewerVersion() {
        // A new user: no sync URL yet, so the service's first run stops.
        startService();
        // No notification at all shows the run ended before any sync outcome was reported.
        assertNull(shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(DBSyncService.NOTIFICATION_ID));
        // The settings screen saves the server's URL and password: a full sync runs now.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment)
                settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ((EditTextPreference) fragment.findPreference(AllianceUtils.SYNC_URL)).setText(server.syncUrl());
        // awaitSync after each change lets the run it starts end before the next value is set.
        awaitSync();
        ((EditTextPreference) fragment.findPreference("passPref")).setText("stub");
        awaitSync();
        assertEquals(context().getString(R.string.notify_sync_done), notification());
        assertEquals("2", query("SELECT count(*) FROM event_lu"));
        assertEquals("12", query("SELECT count(*) FROM team_lu"));
        assertEquals("Swerve", query("SELECT drive_name FROM drive_lu WHERE id=?", "1"));
        assertEquals("4", query("SELECT count(*) FROM robot_cg_lu"));
        assertEquals("4", query("SELECT count(*) FROM shooter_lu"));
        assertEquals("4", query("SELECT count(*) FROM notes_options"));
        assertEquals("4", query("SELECT count(*) FROM degrade_state_lu"));
        assertEquals("18", query("SELECT count(*) FROM fact_match_data_2026 WHERE event_id=? AND invalid=?", "1", "0"));
        assertEquals("1001", query("SELECT team_id FROM fact_match_data_2026 WHERE match_id=? AND position_id=?", "1", "1"));
        // A successful full sync clears fullSyncPending and records LAST_SYNC; the failure test
        // shows both stay as they were when runs fail.
        assertFalse(service.fullSyncPending);
        assertTrue(prefs().getLong(DBSyncService.LAST_SYNC, 0) > 0);
        // The next run is scheduled after the sync interval.
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);

        // With the sync done, a new dashboard shows its update dialog only once the looper idles.
        Robolectric.buildActivity(DashboardActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog update = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(context().getString(R.string.update_message, "1.1"), shadowOf(update).getMessage().toString());
    }

    @Test
    public void secondTabletsFirstFullSyncStoresAnotherTabletsScoutedRow() throws Exception {
        // The server keeps another tablet's scouted row as uploaded, that tablet's own id included.
        server.put("fact_match_data_2026", new JSONObject().put("id", 1).put("event_id", 1).put("match_id", 3)
                .put("practice_match", 0).put("position_id", 1).put("team_id", 1004).put("tele_hub_score", 9));
        configure("stub");
        startService();
        assertEquals("18", query("SELECT count(*) FROM fact_match_data_2026"));
        // The scouted value shows the row was stored even though it carries the other tablet's id.
        assertEquals("9", query("SELECT tele_hub_score FROM fact_match_data_2026 WHERE match_id=? AND team_id=?", "3", "1004"));
    }

    @Test
    public void devicePitRecordGoesUpAndComesBackAsServerRow() throws Exception {
        configure("stub");
        startService();
        // Scouted after the first sync, the record can only go up with the requested sync.
        scoutPit();
        syncNow();
        JSONObject stored = server.rows("scout_pit_data_2026").get(0);
        assertEquals("quick intake", stored.getString("notes"));
        assertEquals(112.5, stored.getDouble("robot_inspection_weight_lbs"), 0);
        // Once uploaded, the local row turns valid and gets a timestamp, and the count shows no
        // second copy came back down.
        assertEquals("0", query("SELECT invalid FROM scout_pit_data_2026 WHERE team_id=?", "1001"));
        assertNotNull(query("SELECT timestamp FROM scout_pit_data_2026 WHERE team_id=?", "1001"));
        assertEquals("1", query("SELECT count(*) FROM scout_pit_data_2026"));
    }

    @Test
    public void incrementalSyncBringsOnlyWhatChangedOnTheServer() throws Exception {
        configure("stub");
        startService();
        ContentValues local = new ContentValues();
        local.put("team_name", "edited on the device");
        // Edited on the device only; the server changes team 1001, not 1002, so this edit must
        // survive the sync.
        DataStore.saveRecord("team_lu", local, "id=?", new String[]{"1002"});
        server.put("team_lu", new JSONObject().put("id", 1001).put("team_name", "Renamed").put("x", 1));
        server.put("fact_match_data_2026", new JSONObject().put("event_id", 2).put("match_id", 1)
                .put("practice_match", 1).put("position_id", 4).put("team_id", 1005));
        syncNow();
        assertEquals("Renamed", query("SELECT team_name FROM team_lu WHERE id=?", "1001"));
        assertEquals("edited on the device", query("SELECT team_name FROM team_lu WHERE id=?", "1002"));
        assertEquals("1005", query("SELECT team_id FROM fact_match_data_2026 WHERE event_id=? AND practice_match=?", "2", "1"));
        // 19 counts the new practice row for event 2 on top of the rows the first sync stored.
        assertEquals("19", query("SELECT count(*) FROM fact_match_data_2026"));
    }

    @Test
    public void failuresChangeNothingAndAreReported() throws Exception {
        configure("wrong");
        // Scouted before the failing run, the pit record must stay unsynced and never reach the
        // server.
        scoutPit();
        startService();
        assertEquals(context().getString(R.string.notify_sync_wrong_password), notification());
        assertEquals("0", query("SELECT count(*) FROM event_lu"));
        assertEquals("1", query("SELECT invalid FROM scout_pit_data_2026"));
        assertTrue(server.rows("scout_pit_data_2026").isEmpty());
        assertFalse(prefs().contains(DBSyncService.LAST_SYNC));
        // Nothing has succeeded yet, so the next run is a full sync again.
        assertTrue(service.fullSyncPending);

        // An unreachable server fails the same way.
        server.stop();
        // The next run finds the right password but no server listening.
        configure("stub");
        awaitSync();
        assertEquals(context().getString(R.string.notify_sync_failed), notification());
        assertEquals("0", query("SELECT count(*) FROM event_lu"));
        assertTrue(service.fullSyncPending);
    }
}
