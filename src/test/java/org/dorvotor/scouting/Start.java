/*
 * Runs the app once, not as a test, inside Robolectric with native graphics so drawing yields real
 * pixels. The sync URL and password are stored before the sync service is built, and one run is
 * awaited through SyncTest.awaitSync. Only then is the dashboard created, so it opens on synced
 * data. Its measured view tree is printed by the recursive print walk and drawn into a bitmap of
 * the same 720 by 1280 size.
 */
package org.dorvotor.scouting;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.valvavik.database.DBSyncService;
import org.valvavik.database.SyncTest;

import java.io.FileOutputStream;

import stubserver.SyncServer;
import unnamed.AllianceUtils;
import unnamed.PrefsUtil;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: `mvn -q test -Dtest=Start` starts the sync server stand-in on a free
 * loopback port, points the sync URL and password at it, lets one sync run, then launches the
 * dashboard as a user opens the app, prints the texts on the screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        SyncServer server = SyncServer.start(SyncServer.DATA);
        PrefsUtil.getDefaultPrefs(RuntimeEnvironment.getApplication()).edit()
                .putString(AllianceUtils.SYNC_URL, server.syncUrl()).putString("passPref", "stub").commit();
        System.out.println("Sync server stand-in: " + server.syncUrl());
        // startCommand(0, 1) delivers one start with no flags and start id 1; the controller is
        // kept so the service can be destroyed at the end.
        ServiceController<DBSyncService> sync = Robolectric.buildService(DBSyncService.class).create().startCommand(0, 1);
        SyncTest.awaitSync();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Every notification posted so far is printed, which includes the message reporting how
        // the sync ended.
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            System.out.println("Notification: " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Runs tasks the dashboard posted during setup, such as a dialog, before the screen is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = dashboard.getWindow().getDecorView();
        // Without an exact measure and layout the views would have no size and the bitmap would
        // stay blank.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        System.out.println("Screen: " + dashboard.getTitle());
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/start.png");
        // getLatestDialog is null when no dialog was ever created, hence the check below.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
        }
        sync.destroy();
        server.stop();
    }

    /**
     * Walks the tree depth first in child order, printing a TextView, buttons included, only when
     * it and all its ancestors are visible.
     */
    static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
