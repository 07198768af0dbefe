/*
 * Bundles the app's small deferred UI tasks into one Runnable. The kind, fixed at construction, selects
 * the branch run() takes and the type the single target is cast to. Callers post an instance to a
 * view or handler, or run it at once. When it runs it starts database sync requests (3), redraws a
 * chart (12) or shows the Continue to Tele-Op dialog (13). Each branch does its work once and returns.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.URLUtil;

import java.util.HashMap;

import org.valvavik.database.DBSyncService;
import org.valvavik.yearly.MatchActivity;
import org.dorvotor.scouting.R;

/**
 * A target whose type does not match the one its kind's branch casts to fails with
 * ClassCastException when run, so kind and target must always be chosen together.
 */
public final class ViewTaskRunnable implements Runnable {

    /**
     * Selects the branch in run(). Values 3, 12 and 13 have their own cases; every other value
     * does nothing.
     */
    public final int kind;
    /**
     * The object every branch acts on. Its required type depends on kind.
     */
    public final Object target;

    public ViewTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                // The static syncing flag keeps a second sync from starting while one is in
                // progress. Nothing happens either when the service is no longer active.
                if (!DBSyncService.syncing) {
                    DBSyncService service = (DBSyncService) this.target;
                    if (service.active) {
                        String url = AllianceUtils.getSyncUrl(service.getApplicationContext());
                        // A URL of one character or less, or one URLUtil rejects, skips this run
                        // without scheduling another.
                        if (url.length() <= 1 || !URLUtil.isValidUrl(url)) {
                            return;
                        }
                        // Forced and full syncs bypass the user preference. Otherwise sync goes
                        // ahead unless enableSyncPref is false.
                        if (!service.forceFullSync && !service.forceSync) {
                            Context applicationContext = service.getApplicationContext();
                            // syncEnabled starts true, so a NullPointerException while reading preferences
                            // leaves sync enabled.
                            boolean syncEnabled = true;
                            try {
                                syncEnabled = PrefsUtil.getDefaultPrefs(applicationContext).getBoolean("enableSyncPref", true);
                            } catch (NullPointerException unused) {
                            }
                            if (!syncEnabled) {
                                // With sync disabled, the service's syncTask is posted on its
                                // handler after the configured sync interval, instead of syncing
                                // now.
                                service.handler.postDelayed(service.syncTask, AllianceUtils.getSyncInterval(service.getApplicationContext()));
                                return;
                            }
                        }
                        // The flag is set before the notification is shown and the request queued,
                        // so a run arriving meanwhile stops at the check above.
                        DBSyncService.syncing = true;
                        service.showNotification(service.getString(R.string.notify_sync_starting));
                        // An incremental sync sends the time of lastSync as the timestamp
                        // parameter. A forced or pending full sync sends no timestamp.
                        if (!service.forceFullSync && !service.fullSyncPending) {
                            HashMap hashMap = new HashMap();
                            hashMap.put("password", service.password);
                            hashMap.put("type", "sync");
                            hashMap.put("timestamp", String.valueOf(service.lastSync.getTime()));
                            hashMap.put("version", DBSyncService.version);
                            // Both the success and the error responses go to a
                            // SyncResponseListener on this service; the two listeners are told
                            // apart by the 1 and 2 passed with them.
                            service.requestQueue.add(new SyncRequest(url, new SyncResponseListener(service, 1), new SyncResponseListener(service, 2), hashMap, 3));
                        } else {
                            // fullSyncPending is cleared before the request is sent, so a later
                            // run goes back to incremental sync unless another full sync is
                            // requested.
                            service.fullSyncPending = false;
                            HashMap hashMap = new HashMap();
                            // The full-sync path rereads the password from passPref, empty if
                            // unset, and stores it on the service before sending it. It also reads
                            // the URL again rather than reusing url.
                            service.password = PrefsUtil.getDefaultPrefs(service.getApplicationContext()).getString("passPref", "");
                            hashMap.put("password", service.password);
                            hashMap.put("type", "fullsync");
                            hashMap.put("version", DBSyncService.version);
                            service.requestQueue.add(new SyncRequest(AllianceUtils.getSyncUrl(service.getApplicationContext()), new SyncResponseListener(service, 1), new SyncResponseListener(service, 2), hashMap, 2));
                        }
                    }
                }
                return;
            case 12:
                ViewHost viewHost = (ViewHost) this.target;
                viewHost.invalidate();
                return;
            case 13:
                AlertDialog.Builder builder = new AlertDialog.Builder((MatchActivity) this.target);
                // Both buttons get a ContinueDialogListener holding this runnable, 0 for Yes and 1
                // for No. setCancelable(true) lets back close the dialog without either button.
                builder.setMessage("Continue to Tele-Op?").setCancelable(true).setPositiveButton("Yes", new ContinueDialogListener(this, 0)).setNegativeButton("No", new ContinueDialogListener(this, 1));
                builder.show();
                return;
        }
    }
}
