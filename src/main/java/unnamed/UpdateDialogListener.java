/*
 * Handles the buttons of a dialog shown by DashboardActivity, with choice, fixed at construction,
 * deciding the action. Choices 0 and 1 both save the state of the activity's do-not-ask checkbox
 * under doNotAskURL and close the dialog; choice 0 also opens settings. Any other choice opens a
 * download link for the latest version and finishes the activity.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.CompoundButton;

import org.dorvotor.scouting.DashboardActivity;
import org.dorvotor.scouting.R;

public final class UpdateDialogListener implements DialogInterface.OnClickListener {

    public final int choice;
    public final DashboardActivity activity;

    public UpdateDialogListener(DashboardActivity dashboardActivity, int choice) {
        this.choice = choice;
        this.activity = dashboardActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DashboardActivity dashboardActivity = this.activity;
        switch (this.choice) {

            case 0:
                Context applicationContext = dashboardActivity.getApplicationContext();
                boolean isChecked = false;
                // The checkbox may be absent; then false is stored, as if it were unchecked.
                CompoundButton compoundButton = dashboardActivity.doNotAskCheckBox;
                if (compoundButton != null) {
                    isChecked = compoundButton.isChecked();
                }
                SharedPreferences.Editor edit = PrefsUtil.getDefaultPrefs(applicationContext).edit();
                edit.putBoolean("doNotAskURL", isChecked);
                // apply updates the in-memory preferences at once and writes to disk
                // asynchronously, so the new value is visible before openSettings runs.
                edit.apply();
                NavigationHelper.openSettings(dashboardActivity);
                dialogInterface.cancel();
                break;

            case 1:
                Context applicationContext2 = dashboardActivity.getApplicationContext();
                boolean isChecked2 = false;
                CompoundButton compoundButton2 = dashboardActivity.doNotAskCheckBox;
                if (compoundButton2 != null) {
                    isChecked2 = compoundButton2.isChecked();
                }
                SharedPreferences.Editor edit2 = PrefsUtil.getDefaultPrefs(applicationContext2).edit();
                edit2.putBoolean("doNotAskURL", isChecked2);
                edit2.apply();
                dialogInterface.cancel();
                break;

            default:
                String latestVersion = dashboardActivity.latestVersion;
                // APKURL is formatted with latestVersion as its argument; a null version is
                // formatted as the text null.
                Uri uri = Uri.parse(dashboardActivity.getString(R.string.APKURL, latestVersion));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                dashboardActivity.startActivity(intent);
                // finish is called after startActivity, so the dashboard closes once the viewer
                // has been launched.
                dashboardActivity.finish();
                break;
        }
    }
}
