/*
 * The launcher: the ways into match scouting, pit scouting, the data screens and the settings.
 * It starts the sync service, asks for a sync URL while none is set (unless told not to ask), and
 * offers a newer app version once the sync has heard of one.
 */
package org.dorvotor.scouting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import org.dorvotor.scouting.data.DataActivity;
import org.valvavik.database.DBSyncService;
import org.valvavik.yearly.PitsActivity;

import unnamed.AllianceUtils;
import unnamed.NavigationHelper;
import unnamed.PrefsUtil;
import unnamed.UpdateDialogListener;

public class DashboardActivity extends AppCompatActivity {

    public static final String TAG = "DashboardActivity";

    /** The preference the sync writes the server's latest app version into. */
    public static final String LATEST_VERSION = "latestVersion";

    public CompoundButton doNotAskCheckBox;

    public String latestVersion;

    AlertDialog shownDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        findViewById(R.id.dashboard_settingsB).setOnClickListener(v -> NavigationHelper.openSettings(this));
        findViewById(R.id.dashboard_pitsB).setOnClickListener(v -> startActivity(new Intent(this, PitsActivity.class)));
        findViewById(R.id.dashboard_matchB).setOnClickListener(v -> startActivity(new Intent(this, MatchStartActivity.class)));
        findViewById(R.id.dashboard_dataB).setOnClickListener(v -> startActivity(
                new Intent(this, DataActivity.class).putExtra("ACTIVITY_TYPE", 0)));
        startService(new Intent(this, DBSyncService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shownDialog != null && shownDialog.isShowing()) {
            return;
        }
        SharedPreferences prefs = PrefsUtil.getDefaultPrefs(this);
        latestVersion = prefs.getString(LATEST_VERSION, null);
        if (AllianceUtils.getSyncUrl(this).isEmpty() && !prefs.getBoolean("doNotAskURL", false)) {
            doNotAskCheckBox = new CheckBox(this);
            doNotAskCheckBox.setText(R.string.do_not_ask);
            shownDialog = new AlertDialog.Builder(this).setTitle(R.string.no_url_title).setMessage(R.string.no_url_message)
                    .setView(doNotAskCheckBox)
                    .setPositiveButton(R.string.settings, new UpdateDialogListener(this, 0))
                    .setNegativeButton(R.string.cancel, new UpdateDialogListener(this, 1)).show();
        } else if (latestVersion != null && isNewer(latestVersion, currentVersion(this))) {
            shownDialog = new AlertDialog.Builder(this).setTitle(R.string.update_title)
                    .setMessage(getString(R.string.update_message, latestVersion))
                    .setPositiveButton(R.string.download, new UpdateDialogListener(this, 2))
                    .setNegativeButton(R.string.cancel, null).show();
        }
    }

    /** This app's version name; "" when it cannot be read. */
    public static String currentVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Whether dotted version a is later than b, comparing the numbers part by part. */
    static boolean isNewer(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? number(left[i]) : 0;
            int r = i < right.length ? number(right[i]) : 0;
            if (l != r) {
                return l > r;
            }
        }
        return false;
    }

    static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
