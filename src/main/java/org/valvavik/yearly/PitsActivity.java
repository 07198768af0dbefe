/*
 * Drives a pit-scouting form for one robot. onCreate binds every input widget and creates empty
 * spinner adapters. onResume fills the event and pass labels, loads the drive, center-of-gravity
 * and shooter choices from the local database and ApiClient, and attaches them to the spinners.
 * resetForm, isFormEmpty and populateForm all walk the same text fields, spinners and checkboxes,
 * so a new field must be added to all three or clearing, the emptiness check and loading will
 * disagree. populateForm needs onResume's choice lists in place, because it selects spinner items
 * by matching names against the adapters' contents.
 */
package org.valvavik.yearly;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import org.dorvotor.scouting.R;

import unnamed.ActionClickListener;
import unnamed.AllianceUtils;
import unnamed.ApiClient;
import unnamed.BackCallbacks;
import unnamed.BaseActivity;
import unnamed.DatabaseHolder;
import unnamed.DialogListeners;
import unnamed.DismissListeners;
import unnamed.PrefsUtil;
import unnamed.ResultCallbacks;
import unnamed.RobotInspection;
import unnamed.TextWatchers;

/**
 * Extends BaseActivity and supplies it the instructions text and the result launcher through the
 * two overrides below.
 */
public class PitsActivity extends BaseActivity {

    public static final int INITIAL_VALUE = 0;

    public String instructions;

    public TextView eventLabel;

    public RobotInspection currentRecord;

    public AutoCompleteTextView teamInput;

    public TextView passLabel;
    public TextView teamInfoText;

    /**
     * Runnables that onResume removes from mainHandler and then forgets, so an entry only has an
     * effect if it was posted through mainHandler.
     */
    public final ArrayList<Runnable> pendingCallbacks = new ArrayList<Runnable>(3);

    public EditText weightInput;
    public EditText wheelWidthInput;

    /**
     * Each spinner is paired with its own adapter, and both onResume and populateForm rely on that
     * pairing when filling and selecting.
     */
    public Spinner driveSpinner;
    public ArrayAdapter driveAdapter;

    public Spinner cgSpinner;
    public ArrayAdapter cgAdapter;

    public Spinner shooterSpinner;
    public ArrayAdapter shooterAdapter;

    public EditText commentsInput;

    public EditText minimumHeightInput;

    public CheckBox scoreAgainstHubBox;
    public CheckBox scoreFromTrenchBox;
    public CheckBox scoreWhileMovingBox;
    public CheckBox scoringOtherBox;
    public EditText scoringLocationInput;
    public CheckBox fuelGroundIntakeBox;
    public CheckBox openTopStorageBox;
    public CheckBox navTrenchBox;
    public CheckBox navBumpBox;

    public CheckBox pitAutoDepotBox;
    public CheckBox pitAutoOutpostBox;
    public CheckBox pitAutoNeutralBox;

    public CheckBox pitAutoClimbLeftBox;
    public CheckBox pitAutoClimbCenterBox;
    public CheckBox pitAutoClimbRightBox;
    public CheckBox pitAutoBuddyClimbBox;
    public CheckBox pitAutoInternalClimbBox;

    public CheckBox pitL1ClimbLeftBox;
    public CheckBox pitL1ClimbCenterBox;
    public CheckBox pitL1ClimbRightBox;
    public CheckBox pitL1BuddyClimbBox;
    public CheckBox pitL1InternalClimbBox;

    public CheckBox pitL2ClimbLeftBox;
    public CheckBox pitL2ClimbCenterBox;
    public CheckBox pitL2ClimbRightBox;
    public CheckBox pitL2BuddyClimbBox;
    public CheckBox pitL2InternalClimbBox;

    public CheckBox pitL3ClimbLeftBox;
    public CheckBox pitL3ClimbCenterBox;
    public CheckBox pitL3ClimbRightBox;
    public CheckBox pitL3BuddyClimbBox;
    public CheckBox pitL3InternalClimbBox;

    /**
     * Registered in a field initializer because the Activity Result API only accepts registration
     * before the activity reaches STARTED; calling registerForActivityResult later, such as from a
     * click handler, throws.
     */
    public final ActivityResultLauncher resultLauncher =
        registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ResultCallbacks(15));

    public RobotInspection pitRecord = new RobotInspection();
    public String lastTeamText = "";
    /**
     * Bound to the main looper so posted callbacks run on the UI thread, where they may touch
     * views.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Only finds views and builds listeners and empty adapters; data loading is left to onResume,
     * which also runs each time the screen comes back.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pits);
        instructions = "Enter the requested information about each team." + "\n\n" +
            "When a team number is entered, the last time that data was collected about this team" + "\n" +
            "for this event and the configured pass will be shown";
        eventLabel = findViewById(R.id.pits_eventT);
        currentRecord = new RobotInspection();
        teamInput = findViewById(R.id.pits_teamT);
        // A threshold of 1 starts team suggestions after the first typed character, once onResume
        // has attached the team list adapter.
        teamInput.setThreshold(1);
        passLabel = findViewById(R.id.pits_passT);
        teamInfoText = findViewById(R.id.pits_teamInfo);

        weightInput = findViewById(R.id.robot_weightT);
        wheelWidthInput = findViewById(R.id.robot_wheelWidthT);

        driveSpinner = findViewById(R.id.pitDriveS);
        // The adapters start empty and are attached to their spinners only in onResume after a
        // successful load, so until then a spinner has no adapter set.
        driveAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
        driveAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        cgSpinner = findViewById(R.id.pitCgS);
        cgAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
        cgAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        shooterSpinner = findViewById(R.id.pitShooterS);
        shooterAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
        shooterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        commentsInput = findViewById(R.id.pits_commentsT);

        Button submit = findViewById(R.id.pits_submitB);

        teamInput.addTextChangedListener(new TextWatchers(this, 2));

        submit.setOnClickListener(new ActionClickListener(4, this));

        // Add a back handler
        this.getOnBackPressedDispatcher().addCallback(
            this,
            new BackCallbacks(this, 2));

        minimumHeightInput = findViewById(R.id.robot_minimumHeightT);
        scoreAgainstHubBox = findViewById(R.id.scoreAgainstHub);
        scoreFromTrenchBox = findViewById(R.id.scoreFromTrench);
        scoreWhileMovingBox = findViewById(R.id.scoreWhileMoving);
        scoringOtherBox = findViewById(R.id.scoringOther);
        scoringLocationInput = findViewById(R.id.scoringLocationText);
        fuelGroundIntakeBox = findViewById(R.id.fuelGroundIntake);
        openTopStorageBox = findViewById(R.id.openTopStorage);
        navTrenchBox = findViewById(R.id.navTrench);
        navBumpBox = findViewById(R.id.navBump);

        pitAutoDepotBox = findViewById(R.id.pitAutoDepot);
        pitAutoOutpostBox = findViewById(R.id.pitAutoOutpost);
        pitAutoNeutralBox = findViewById(R.id.pitAutoNeutral);

        pitAutoClimbLeftBox = findViewById(R.id.pitAutoClimbLeft);
        pitAutoClimbCenterBox = findViewById(R.id.pitAutoClimbCenter);
        pitAutoClimbRightBox = findViewById(R.id.pitAutoClimbRight);
        pitAutoBuddyClimbBox = findViewById(R.id.pitAutoBuddyClimb);
        pitAutoInternalClimbBox = findViewById(R.id.pitAutoInternalClimb);

        pitL1ClimbLeftBox = findViewById(R.id.pitL1ClimbLeft);
        pitL1ClimbCenterBox = findViewById(R.id.pitL1ClimbCenter);
        pitL1ClimbRightBox = findViewById(R.id.pitL1ClimbRight);
        pitL1BuddyClimbBox = findViewById(R.id.pitL1BuddyClimb);
        pitL1InternalClimbBox = findViewById(R.id.pitL1InternalClimb);

        pitL2ClimbLeftBox = findViewById(R.id.pitL2ClimbLeft);
        pitL2ClimbCenterBox = findViewById(R.id.pitL2ClimbCenter);
        pitL2ClimbRightBox = findViewById(R.id.pitL2ClimbRight);
        pitL2BuddyClimbBox = findViewById(R.id.pitL2BuddyClimb);
        pitL2InternalClimbBox = findViewById(R.id.pitL2InternalClimb);

        pitL3ClimbLeftBox = findViewById(R.id.pitL3ClimbLeft);
        pitL3ClimbCenterBox = findViewById(R.id.pitL3ClimbCenter);
        pitL3ClimbRightBox = findViewById(R.id.pitL3ClimbRight);
        pitL3BuddyClimbBox = findViewById(R.id.pitL3BuddyClimb);
        pitL3InternalClimbBox = findViewById(R.id.pitL3InternalClimb);
    }

    /**
     * Runs after onCreate and again on every return to the screen, so each load here must tolerate
     * repeated calls, which is why adapters are cleared before being refilled.
     */
    @Override
    public final void onResume() {
        super.onResume();

        eventLabel.setText(AllianceUtils.getEventName(this, "CHS District Pasadena MD Event presented by Plummer Industries"));

        //set to config'd pass
        String passPref = "1";
        try {
            // If this lookup throws NullPointerException, the default "1"
            // is kept and shown as the pass.
            SharedPreferences settings = getSharedPreferences(PrefsUtil.getPrefsName(this), MODE_PRIVATE);
            passPref = settings.getString("pitPassPref", "1");
        } catch (NullPointerException npe) {
            //continue
        }

        passLabel.setText(passPref);

        // load the drive types from the local database; null on any failure or when empty
        ArrayList<String> drives;
        // Holding DatabaseHolder.lock keeps this open, query and close sequence from overlapping
        // other users of the shared helper, since the finally block closes that helper.
        synchronized (DatabaseHolder.lock) {
            try {
                SQLiteDatabase db = DatabaseHolder.helper.getReadableDatabase();
                // Ordering by id keeps the spinner order stable between loads; try-with-resources
                // closes the cursor before the finally block closes the helper.
                try (Cursor cursor = db.query("drive_lu", new String[] {"drive_name"}, null, null, null, null, "id")) {
                    drives = new ArrayList<String>(cursor.getCount());
                    // A query with zero rows sets drives to null instead of leaving an empty list,
                    // so the spinner keeps whatever contents it had before.
                    if (cursor.moveToFirst()) {
                        do {
                            drives.add(cursor.getString(cursor.getColumnIndexOrThrow("drive_name")));
                        } while (cursor.moveToNext());
                    } else {
                        drives = null;
                    }
                } finally {
                    DatabaseHolder.helper.close();
                }
            } catch (Exception e) {
                // Any failure, such as a missing table or a column that getColumnIndexOrThrow
                // cannot find, also yields null and is not reported.
                drives = null;
            }
        }
        if (drives != null) {
            // Clearing before addAll stops repeated resumes from appending duplicates; three drive
            // rows loaded on two resumes still give three items, not six.
            driveAdapter.clear();
            driveAdapter.addAll(drives);
            driveSpinner.setAdapter(driveAdapter);
        }

        // A null result from ApiClient leaves the spinner's earlier choices untouched, the same
        // way as for drives.
        ArrayList<String> centersOfGravity = ApiClient.getCgTypes();
        if (centersOfGravity != null) {
            cgAdapter.clear();
            cgAdapter.addAll(centersOfGravity);
            cgSpinner.setAdapter(cgAdapter);
        }

        ArrayList<String> shooterTypes = ApiClient.getShooterTypes();
        if (shooterTypes != null) {
            shooterAdapter.clear();
            shooterAdapter.addAll(shooterTypes);
            shooterSpinner.setAdapter(shooterAdapter);
        }

        // Cancels runnables still queued from before the pause so they cannot run against the
        // resumed form, then empties the list to match.
        for (Runnable callback : pendingCallbacks) {
            mainHandler.removeCallbacks(callback);
        }
        pendingCallbacks.clear();

        // A null or empty team list leaves in place any autocomplete adapter set on an earlier
        // resume.
        ArrayList<String> teamNumbers = ApiClient.getTeams(null);
        if (teamNumbers != null && !teamNumbers.isEmpty()) {
            ArrayAdapter<String> autoCompleteAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, teamNumbers);
            teamInput.setAdapter(autoCompleteAdapter);
        }
    }

    @Override
    public final String getInstructions() {
        return instructions;
    }

    @Override
    public final ActivityResultLauncher getResultLauncher() {
        return resultLauncher;
    }

    /**
     * Puts every field isFormEmpty checks back to its blank value, and also clears teamInfoText;
     * teamInput keeps whatever was typed.
     */
    public final void resetForm() {
        teamInfoText.setText("");
        commentsInput.setText("");
        weightInput.setText("");
        wheelWidthInput.setText("");
        // Position 0 is the blank state for all three spinners, matching what isFormEmpty treats
        // as not entered.
        driveSpinner.setSelection(0);
        cgSpinner.setSelection(0);
        shooterSpinner.setSelection(0);
        minimumHeightInput.setText("");
        scoreAgainstHubBox.setChecked(false);
        scoreFromTrenchBox.setChecked(false);
        scoreWhileMovingBox.setChecked(false);
        scoringOtherBox.setChecked(false);
        scoringLocationInput.setText("");
        fuelGroundIntakeBox.setChecked(false);
        openTopStorageBox.setChecked(false);
        navTrenchBox.setChecked(false);
        navBumpBox.setChecked(false);
        pitAutoDepotBox.setChecked(false);
        pitAutoOutpostBox.setChecked(false);
        pitAutoNeutralBox.setChecked(false);
        pitAutoClimbLeftBox.setChecked(false);
        pitAutoClimbCenterBox.setChecked(false);
        pitAutoClimbRightBox.setChecked(false);
        pitAutoBuddyClimbBox.setChecked(false);
        pitAutoInternalClimbBox.setChecked(false);
        pitL1ClimbLeftBox.setChecked(false);
        pitL1ClimbCenterBox.setChecked(false);
        pitL1ClimbRightBox.setChecked(false);
        pitL1BuddyClimbBox.setChecked(false);
        pitL1InternalClimbBox.setChecked(false);
        pitL2ClimbLeftBox.setChecked(false);
        pitL2ClimbCenterBox.setChecked(false);
        pitL2ClimbRightBox.setChecked(false);
        pitL2BuddyClimbBox.setChecked(false);
        pitL2InternalClimbBox.setChecked(false);
        pitL3ClimbLeftBox.setChecked(false);
        pitL3ClimbCenterBox.setChecked(false);
        pitL3ClimbRightBox.setChecked(false);
        pitL3BuddyClimbBox.setChecked(false);
        pitL3InternalClimbBox.setChecked(false);
    }



    /**
     * setCancelable(false) stops back presses and outside touches from dismissing the dialog, so
     * the user must answer Yes or No.
     */
    public final void showClearConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("You had already entered data. Clear form?")
               .setCancelable(false)
               .setPositiveButton("Yes", new DialogListeners(this, 2))
               .setNegativeButton("No", new DismissListeners(8));
        builder.show();
    }



    /**
     * True only when every text field is empty, each spinner sits at position 0 and every checkbox
     * is clear; teamInput and teamInfoText are not considered.
     */
    public final boolean isFormEmpty() {
        return commentsInput.getText().toString().isEmpty() &&
               weightInput.getText().toString().isEmpty() &&
               wheelWidthInput.getText().toString().isEmpty() &&
               driveSpinner.getSelectedItemPosition() == 0 &&
               cgSpinner.getSelectedItemPosition() == 0 &&
               shooterSpinner.getSelectedItemPosition() == 0 &&
               minimumHeightInput.getText().toString().isEmpty() &&
               !scoreAgainstHubBox.isChecked() &&
               !scoreFromTrenchBox.isChecked() &&
               !scoreWhileMovingBox.isChecked() &&
               !scoringOtherBox.isChecked() &&
               scoringLocationInput.getText().toString().isEmpty() &&
               !fuelGroundIntakeBox.isChecked() &&
               !openTopStorageBox.isChecked() &&
               !navTrenchBox.isChecked() &&
               !navBumpBox.isChecked() &&
               !pitAutoDepotBox.isChecked() &&
               !pitAutoOutpostBox.isChecked() &&
               !pitAutoNeutralBox.isChecked() &&
               !pitAutoClimbLeftBox.isChecked() &&
               !pitAutoClimbCenterBox.isChecked() &&
               !pitAutoClimbRightBox.isChecked() &&
               !pitAutoBuddyClimbBox.isChecked() &&
               !pitAutoInternalClimbBox.isChecked() &&
               !pitL1ClimbLeftBox.isChecked() &&
               !pitL1ClimbCenterBox.isChecked() &&
               !pitL1ClimbRightBox.isChecked() &&
               !pitL1BuddyClimbBox.isChecked() &&
               !pitL1InternalClimbBox.isChecked() &&
               !pitL2ClimbLeftBox.isChecked() &&
               !pitL2ClimbCenterBox.isChecked() &&
               !pitL2ClimbRightBox.isChecked() &&
               !pitL2BuddyClimbBox.isChecked() &&
               !pitL2InternalClimbBox.isChecked() &&
               !pitL3ClimbLeftBox.isChecked() &&
               !pitL3ClimbCenterBox.isChecked() &&
               !pitL3ClimbRightBox.isChecked() &&
               !pitL3BuddyClimbBox.isChecked() &&
               !pitL3InternalClimbBox.isChecked()
               ;
    }

    /**
     * Copies an inspection record into the widgets, overwriting every field that isFormEmpty
     * checks. Call it after onResume has filled the spinner adapters, since selections are looked
     * up by name in them.
     */
    public final void populateForm(RobotInspection inspection) {
        commentsInput.setText(inspection.notes);
        // Zero is shown as blank text rather than "0", so a record with weight 0 leaves the field
        // empty and isFormEmpty sees it as unanswered, while a nonzero weight is shown through
        // String.valueOf.
        if (inspection.robotInspectionWeightLbs != 0) {
            weightInput.setText(String.valueOf(inspection.robotInspectionWeightLbs));
        } else {
            weightInput.setText("");
        }
        if (inspection.robotWheelWidthIn != 0) {
            wheelWidthInput.setText(String.valueOf(inspection.robotWheelWidthIn));
        } else {
            wheelWidthInput.setText("");
        }

        // ArrayAdapter.getPosition returns -1 when the name is not in the loaded list, for example
        // when the drive choices failed to load or the stored name is not among them; the spinner
        // then shows position 0, the unanswered choice, not the previous team's.
        driveSpinner.setSelection(Math.max(0, driveAdapter.getPosition(inspection.driveName)));
        cgSpinner.setSelection(Math.max(0, cgAdapter.getPosition(inspection.cgType)));
        shooterSpinner.setSelection(Math.max(0, shooterAdapter.getPosition(inspection.shooterType)));

        if (inspection.robotMinHeightIn != 0) {
            minimumHeightInput.setText(String.valueOf(inspection.robotMinHeightIn));
        } else {
            minimumHeightInput.setText("");
        }
        // Checkbox values are copied as stored, so false values also uncheck boxes left over from
        // a previously shown team.
        scoreAgainstHubBox.setChecked(inspection.canScoreHubFromAgainstHub);
        scoreFromTrenchBox.setChecked(inspection.canScoreHubFromTrench);
        scoreWhileMovingBox.setChecked(inspection.canScoreHubWhileMoving);
        scoringOtherBox.setChecked(inspection.canScoreHubOther);
        scoringLocationInput.setText(inspection.preferredScoringLocation);
        fuelGroundIntakeBox.setChecked(inspection.canGroundIntakeFuel);
        openTopStorageBox.setChecked(inspection.openTopFuelStorage);
        navTrenchBox.setChecked(inspection.canNavigateTrench);
        navBumpBox.setChecked(inspection.canNavigateBump);
        pitAutoDepotBox.setChecked(inspection.autoDepotPickup);
        pitAutoOutpostBox.setChecked(inspection.autoOutpostPickup);
        pitAutoNeutralBox.setChecked(inspection.autoNeutralPickup);

        // Climb options come in five-box groups (left, center, right, buddy, internal) for auto
        // and for levels L1 to L3, each mapped one to one onto a record field.
        pitAutoClimbLeftBox.setChecked(inspection.canAutoClimbLeft);
        pitAutoClimbCenterBox.setChecked(inspection.canAutoClimbCenter);
        pitAutoClimbRightBox.setChecked(inspection.canAutoClimbRight);
        pitAutoBuddyClimbBox.setChecked(inspection.canAutoBuddyClimb);
        pitAutoInternalClimbBox.setChecked(inspection.canAutoClimbInternal);

        pitL1ClimbLeftBox.setChecked(inspection.canL1ClimbLeft);
        pitL1ClimbCenterBox.setChecked(inspection.canL1ClimbCenter);
        pitL1ClimbRightBox.setChecked(inspection.canL1ClimbRight);
        pitL1BuddyClimbBox.setChecked(inspection.canL1BuddyClimb);
        pitL1InternalClimbBox.setChecked(inspection.canL1ClimbInternal);

        pitL2ClimbLeftBox.setChecked(inspection.canL2ClimbLeft);
        pitL2ClimbCenterBox.setChecked(inspection.canL2ClimbCenter);
        pitL2ClimbRightBox.setChecked(inspection.canL2ClimbRight);
        pitL2BuddyClimbBox.setChecked(inspection.canL2BuddyClimb);
        pitL2InternalClimbBox.setChecked(inspection.canL2ClimbInternal);

        pitL3ClimbLeftBox.setChecked(inspection.canL3ClimbLeft);
        pitL3ClimbCenterBox.setChecked(inspection.canL3ClimbCenter);
        pitL3ClimbRightBox.setChecked(inspection.canL3ClimbRight);
        pitL3BuddyClimbBox.setChecked(inspection.canL3BuddyClimb);
        pitL3InternalClimbBox.setChecked(inspection.canL3ClimbInternal);
    }
}
