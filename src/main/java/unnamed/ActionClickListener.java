/*
 * Dispatches a click to one of several unrelated handlers, chosen by the action code given at
 * construction, and casts target to whatever that handler needs. The handlers cycle the card state
 * shown on the match end screen, move the match screen on, and save the pit scouting form to the
 * local database and sync it. The action code and the target type must match, or the cast fails
 * when the view is clicked.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

import org.valvavik.database.MatchStatsStruct;
import org.valvavik.yearly.MatchActivity;
import org.valvavik.yearly.PitsActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * 2, 3 or 4; any other value does nothing.
     */
    public final int action;
    /**
     * Its required type depends on action, and the constructor does not check it.
     */
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 2:
                MatchEndFragment matchEndFragment = (MatchEndFragment) this.target;
                MatchStatsStruct stats = matchEndFragment.state;
                // Cycles none to yellow, yellow to red, and red back to none. Red clears both
                // flags.
                if (stats.redCard) {
                    stats.redCard = false;
                    stats.yellowCard = false;
                } else if (stats.yellowCard) {
                    stats.redCard = true;
                    stats.yellowCard = false;
                } else {
                    stats.yellowCard = true;
                }
                matchEndFragment.updateCardButton(stats);
                return;
            case 3:
                MatchActivityActions.handleClick((MatchActivity) this.target);
                return;
            case 4:
                PitsActivity pitsActivity = (PitsActivity) this.target;
                String teamText = pitsActivity.teamInput.getText().toString().trim();
                // A blank team number stops the save before any record field is changed.
                if (teamText.isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(pitsActivity);
                    builder.setMessage("No team number entered, please enter a team number").setCancelable(true).setPositiveButton("OK", new ActivityDialogListener(pitsActivity, 1));
                    builder.show();
                    return;
                }
                // An entry that does not read as a number stops the save the same way and names it.
                String entry = teamText;
                try {
                    Integer.parseInt(entry);
                    for (EditText field : new EditText[]{pitsActivity.weightInput, pitsActivity.wheelWidthInput, pitsActivity.minimumHeightInput}) {
                        entry = field.getText().toString().trim();
                        if (!entry.isEmpty()) {
                            Double.parseDouble(entry);
                        }
                    }
                } catch (NumberFormatException e) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(pitsActivity);
                    builder.setMessage("\"" + entry + "\" is not a number, please correct it").setCancelable(true).setPositiveButton("OK", new ActivityDialogListener(pitsActivity, 1));
                    builder.show();
                    return;
                }
                // From here the form is copied field by field into currentRecord, which is then
                // saved and reset.
                pitsActivity.currentRecord.teamId = Integer.parseInt(teamText);
                // The literal is only the fallback name handed to AllianceUtils.getEventName.
                pitsActivity.currentRecord.eventKey = AllianceUtils.getEventName(pitsActivity, "CHS District Pasadena MD Event presented by Plummer Industries");
                String passText = "1";
                try {
                    // The pass number comes from shared preferences and defaults to "1". A
                    // NullPointerException on this path also leaves "1".
                    passText = pitsActivity.getSharedPreferences(PrefsUtil.getPrefsName(pitsActivity), Context.MODE_PRIVATE).getString("pitPassPref", "1");
                } catch (NullPointerException unused) {
                }
                pitsActivity.currentRecord.passNumber = Integer.parseInt(passText);
                String weightText = pitsActivity.weightInput.getText().toString().trim();
                // An empty numeric field is stored as 0.0 rather than left at its previous value.
                if (!weightText.isEmpty()) {
                    pitsActivity.currentRecord.robotInspectionWeightLbs = Double.parseDouble(weightText);
                } else {
                    pitsActivity.currentRecord.robotInspectionWeightLbs = 0.0d;
                }
                String wheelWidthText = pitsActivity.wheelWidthInput.getText().toString().trim();
                if (!wheelWidthText.isEmpty()) {
                    pitsActivity.currentRecord.robotWheelWidthIn = Double.parseDouble(wheelWidthText);
                } else {
                    pitsActivity.currentRecord.robotWheelWidthIn = 0.0d;
                }
                // Stores the text of the selected spinner item, so each spinner must have a
                // selection.
                pitsActivity.currentRecord.driveName = pitsActivity.driveSpinner.getSelectedItem().toString();
                pitsActivity.currentRecord.cgType = pitsActivity.cgSpinner.getSelectedItem().toString();
                pitsActivity.currentRecord.shooterType = pitsActivity.shooterSpinner.getSelectedItem().toString();
                pitsActivity.currentRecord.notes = pitsActivity.commentsInput.getText().toString();
                String minHeightText = pitsActivity.minimumHeightInput.getText().toString().trim();
                if (!minHeightText.isEmpty()) {
                    pitsActivity.currentRecord.robotMinHeightIn = Double.parseDouble(minHeightText);
                } else {
                    pitsActivity.currentRecord.robotMinHeightIn = 0.0d;
                }
                pitsActivity.currentRecord.canScoreHubFromAgainstHub = pitsActivity.scoreAgainstHubBox.isChecked();
                pitsActivity.currentRecord.canScoreHubFromTrench = pitsActivity.scoreFromTrenchBox.isChecked();
                pitsActivity.currentRecord.canScoreHubWhileMoving = pitsActivity.scoreWhileMovingBox.isChecked();
                pitsActivity.currentRecord.canScoreHubOther = pitsActivity.scoringOtherBox.isChecked();
                pitsActivity.currentRecord.preferredScoringLocation = pitsActivity.scoringLocationInput.getText().toString();
                pitsActivity.currentRecord.canGroundIntakeFuel = pitsActivity.fuelGroundIntakeBox.isChecked();
                pitsActivity.currentRecord.openTopFuelStorage = pitsActivity.openTopStorageBox.isChecked();
                pitsActivity.currentRecord.canNavigateTrench = pitsActivity.navTrenchBox.isChecked();
                pitsActivity.currentRecord.canNavigateBump = pitsActivity.navBumpBox.isChecked();
                pitsActivity.currentRecord.autoDepotPickup = pitsActivity.pitAutoDepotBox.isChecked();
                pitsActivity.currentRecord.autoOutpostPickup = pitsActivity.pitAutoOutpostBox.isChecked();
                pitsActivity.currentRecord.autoNeutralPickup = pitsActivity.pitAutoNeutralBox.isChecked();
                pitsActivity.currentRecord.canAutoClimbLeft = pitsActivity.pitAutoClimbLeftBox.isChecked();
                pitsActivity.currentRecord.canAutoClimbCenter = pitsActivity.pitAutoClimbCenterBox.isChecked();
                pitsActivity.currentRecord.canAutoClimbRight = pitsActivity.pitAutoClimbRightBox.isChecked();
                pitsActivity.currentRecord.canAutoBuddyClimb = pitsActivity.pitAutoBuddyClimbBox.isChecked();
                pitsActivity.currentRecord.canAutoClimbInternal = pitsActivity.pitAutoInternalClimbBox.isChecked();
                pitsActivity.currentRecord.canL1ClimbLeft = pitsActivity.pitL1ClimbLeftBox.isChecked();
                pitsActivity.currentRecord.canL1ClimbCenter = pitsActivity.pitL1ClimbCenterBox.isChecked();
                pitsActivity.currentRecord.canL1ClimbRight = pitsActivity.pitL1ClimbRightBox.isChecked();
                pitsActivity.currentRecord.canL1BuddyClimb = pitsActivity.pitL1BuddyClimbBox.isChecked();
                pitsActivity.currentRecord.canL1ClimbInternal = pitsActivity.pitL1InternalClimbBox.isChecked();
                pitsActivity.currentRecord.canL2ClimbLeft = pitsActivity.pitL2ClimbLeftBox.isChecked();
                pitsActivity.currentRecord.canL2ClimbCenter = pitsActivity.pitL2ClimbCenterBox.isChecked();
                pitsActivity.currentRecord.canL2ClimbRight = pitsActivity.pitL2ClimbRightBox.isChecked();
                pitsActivity.currentRecord.canL2BuddyClimb = pitsActivity.pitL2BuddyClimbBox.isChecked();
                pitsActivity.currentRecord.canL2ClimbInternal = pitsActivity.pitL2InternalClimbBox.isChecked();
                pitsActivity.currentRecord.canL3ClimbLeft = pitsActivity.pitL3ClimbLeftBox.isChecked();
                pitsActivity.currentRecord.canL3ClimbCenter = pitsActivity.pitL3ClimbCenterBox.isChecked();
                pitsActivity.currentRecord.canL3ClimbRight = pitsActivity.pitL3ClimbRightBox.isChecked();
                pitsActivity.currentRecord.canL3BuddyClimb = pitsActivity.pitL3BuddyClimbBox.isChecked();
                pitsActivity.currentRecord.canL3ClimbInternal = pitsActivity.pitL3InternalClimbBox.isChecked();
                save:
                {
                    try {
                        ContentValues contentValues;
                        // The record is converted under DatabaseHolder.lock while a writable
                        // database is open, and the helper is closed before the lock is released.
                        synchronized (DatabaseHolder.lock) {
                            contentValues = pitsActivity.currentRecord.toContentValues(DatabaseHolder.helper.getWritableDatabase());
                            DatabaseHolder.helper.close();
                        }
                        // The row is identified by team, event and pass number, all taken from the
                        // converted values, so a second save of the same three values targets the
                        // same row.
                        DataStore.saveRecord("scout_pit_data_2026", contentValues, "team_id=? AND event_id=? AND pass_number=?", new String[]{contentValues.getAsString("team_id"), contentValues.getAsString("event_id"), contentValues.getAsString("pass_number")});
                        pitsActivity.dataStore.sync(null);
                    } catch (Exception e) {
                        Toast.makeText(pitsActivity.getApplicationContext(), "Error in local database", Toast.LENGTH_LONG).show();
                        // a failed save keeps the form contents
                        break save;
                    }
                    // The form is reset only after a successful save.
                    pitsActivity.resetForm();
                    pitsActivity.teamInput.setText("");
                }
                // The team suggestions are refreshed whether or not the save succeeded, because
                // the labeled break jumps only past the reset. A null or empty list leaves the
                // current adapter in place.
                ArrayList teams = DataStore.getTeamList(AllianceUtils.getEventName(pitsActivity, "CHS District Pasadena MD Event presented by Plummer Industries"));
                if (teams == null || teams.isEmpty()) {
                    return;
                }
                ArrayAdapter arrayAdapter = new ArrayAdapter(pitsActivity, android.R.layout.simple_dropdown_item_1line, teams);
                pitsActivity.teamInput.setAdapter(arrayAdapter);
                return;
        }
    }
}
