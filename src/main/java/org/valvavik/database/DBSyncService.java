/*
 * The sync service: runs syncTask (ViewTaskRunnable kind 3) on its handler, a full sync first until
 * one succeeds or when asked (forceFullSync), an incremental one every sync interval or when asked
 * (forceSync, see DataStore.sync), a full one now when the sync URL or password changes (or when the
 * running sync ends).
 * SyncResponseListener stores the reply, clears syncing and reschedules; showNotification tells the
 * user how it went.
 */
package org.valvavik.database;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.util.Date;

import org.dorvotor.scouting.DashboardActivity;
import org.dorvotor.scouting.R;

import unnamed.AllianceUtils;
import unnamed.PrefsUtil;
import unnamed.ViewTaskRunnable;

public class DBSyncService extends Service implements SharedPreferences.OnSharedPreferenceChangeListener {

    /** The default-prefs key that keeps the server time of the last successful sync (ms). */
    public static final String LAST_SYNC = "lastSync";

    static final String CHANNEL = "sync";

    static final int NOTIFICATION_ID = 1;

    /** The running service, or null; DataStore.sync asks it for a sync now. */
    public static DBSyncService instance;

    /** True from the moment a request is queued until its reply or error is handled. */
    public static boolean syncing;

    /** This app's version name, sent with every request. */
    public static String version;

    public boolean active;

    public boolean forceFullSync;

    public boolean forceSync;

    public boolean fullSyncPending;

    /** The sync URL or password changed while a sync ran: the next run starts when that sync ends. */
    public boolean changedWhileSyncing;

    public Handler handler;

    public final Runnable syncTask = new ViewTaskRunnable(3, this);

    public String password;

    public Date lastSync;

    public RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        version = DashboardActivity.currentVersion(this);
        SharedPreferences prefs = PrefsUtil.getDefaultPrefs(getApplicationContext());
        // Until one sync has succeeded, the next one is a full sync.
        fullSyncPending = !prefs.contains(LAST_SYNC);
        lastSync = new Date(prefs.getLong(LAST_SYNC, 0L));
        password = prefs.getString("passPref", "");
        handler = new Handler(Looper.getMainLooper());
        requestQueue = new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        requestQueue.start();
        active = true;
        instance = this;
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    /** A new sync URL or password (from the settings) gets a full sync now. */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (AllianceUtils.SYNC_URL.equals(key) || "passPref".equals(key)) {
            fullSyncPending = true;
            changedWhileSyncing = syncing;
            handler.removeCallbacks(syncTask);
            handler.post(syncTask);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(syncTask);
        handler.post(syncTask);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        PrefsUtil.getDefaultPrefs(getApplicationContext()).unregisterOnSharedPreferenceChangeListener(this);
        active = false;
        instance = null;
        handler.removeCallbacks(syncTask);
        // A cancelled request delivers nothing, so nothing else would clear the flag.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
        syncing = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Replaces the sync notification with one showing text. */
    public void showNotification(String text) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    getString(R.string.sync_channel), NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .build());
    }
}
