/*
 * Click handler for the match start screen that picks its action from the button code given at
 * construction. Code 0 fetches a robot photo behind a progress dialog, code 1 starts the match
 * screen for the entered team and match, and any other code goes to the shared click handler.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import org.valvavik.yearly.MatchActivity;
import org.dorvotor.scouting.MatchStartActivity;

public final class MatchStartClickListener implements View.OnClickListener {
    public final int code;
    public final MatchStartActivity activity;

    public MatchStartClickListener(MatchStartActivity activity, int code) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (code) {
            case 0:
                // The dialog is stored on the activity and can be dismissed by the user. It is
                // shown before the photo load begins.
                activity.mDialog = ProgressDialog.show(activity, "Busy",
                        "Retrieving Team Robot Photo", false);
                activity.mDialog.setCancelable(true);

                activity.loadRobotPhoto();
                break;
            case 1:
                Intent i = new Intent(activity, MatchActivity.class);
                // Team and match are sent as the raw text of their fields, with no parsing, so
                // empty input is passed on as an empty string.
                i.putExtra("team", activity.mTeam.getText().toString());
                i.putExtra("match", activity.mMatch.getText().toString());
                i.putExtra("practice", activity.isPractice());

                // Launched through the activity's result launcher, so the activity receives the
                // match screen's result.
                activity.mMatchLauncher.launch(i);
                break;
            default:
                ActivityUtils.handleClick(activity);
                break;
        }
    }
}
