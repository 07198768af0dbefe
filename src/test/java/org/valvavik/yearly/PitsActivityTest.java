/*
 * Robolectric tests of the pit-scouting form check that it fills its spinners from lookup tables,
 * validates input, saves to scout_pit_data_2026, and reloads a saved team when its number is
 * typed. Every test starts from the lookup rows and preferences set in @Before: event Test Event
 * and pit pass 2. fill sets every field the expected rows check, and submit presses the button and
 * drains the looper. rows flattens the whole table into one string, so a table state is checked
 * with a single assertEquals. The helpers close the shared database helper after touching it.
 */
package org.valvavik.yearly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.time.Duration;

import org.dorvotor.scouting.DashboardActivity;
import org.dorvotor.scouting.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.DatabaseHolder;
import unnamed.PrefsUtil;
import unnamed.RobotInspection;

@RunWith(RobolectricTestRunner.class)
public class PitsActivityTest {

    /**
     * Lookup rows for the spinners and team suggestions. Their order fixes the positions used
     * below: drive position 1 is Swerve (id 2) and shooter position 1 is Turret (id 2).
     */
    static final String[] LOOKUPS = {
            "INSERT INTO event_lu VALUES (3, 'Test Event')",
            "INSERT INTO team_lu VALUES (254, 'A'), (1678, 'B')",
            "INSERT INTO drive_lu VALUES (1, 'Other'), (2, 'Swerve'), (3, 'Tank')",
            "INSERT INTO robot_cg_lu VALUES (1, 'Unknown'), (2, 'Low')",
            "INSERT INTO shooter_lu VALUES (1, 'None'), (2, 'Turret')"};

    @Before
    public void lookupsAndSettings() {
        SQLiteDatabase db = DatabaseHolder.helper.getWritableDatabase();
        for (String sql : LOOKUPS) {
            db.execSQL(sql);
        }
        DatabaseHolder.helper.close();
        // Pass 2 and the event name are read from preferences; the form shows them as labels and
        // saves them in the row.
        pass("2").putString("eventPref", "Test Event").commit();
    }

    /**
     * Returns the editor uncommitted so callers can chain more values; nothing takes effect until
     * commit.
     */
    static android.content.SharedPreferences.Editor pass(String pass) {
        return PrefsUtil.getDefaultPrefs(RuntimeEnvironment.getApplication()).edit().putString("pitPassPref", pass);
    }

    static PitsActivity start() {
        return Robolectric.buildActivity(PitsActivity.class).setup().get();
    }

    /**
     * Drive and shooter selection 1 are saved as id 2, and cg is left at position 0. Only team and
     * weight vary between tests.
     */
    static void fill(PitsActivity pits, String team, String weight) {
        pits.teamInput.setText(team);
        pits.weightInput.setText(weight);
        pits.wheelWidthInput.setText("4.5");
        pits.driveSpinner.setSelection(1);
        pits.shooterSpinner.setSelection(1);
        pits.scoreFromTrenchBox.setChecked(true);
        pits.pitL3BuddyClimbBox.setChecked(true);
        pits.commentsInput.setText("fast");
    }

    static void submit(PitsActivity pits) {
        pits.findViewById(R.id.pits_submitB).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Rows of scout_pit_data_2026 as "id team event pass weight drive shooter trench l3buddy notes invalid". */
    static String rows() {
        StringBuilder text = new StringBuilder();
        try (Cursor cursor = DatabaseHolder.helper.getReadableDatabase().rawQuery("SELECT id, team_id, event_id,"
                + " pass_number, robot_inspection_weight_lbs, drive_id, shooter_id, can_score_hub_from_trench,"
                + " can_l3_buddy_climb, notes, invalid, timestamp IS NOT NULL FROM scout_pit_data_2026 ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Columns are joined by spaces and each row ends with ';', so an empty table
                    // gives "" and two rows read "a;b;". The last column is 1 when a timestamp was
                    // stored.
                    text.append(cursor.getString(i)).append(i + 1 < cursor.getColumnCount() ? " " : ";");
                }
            }
        }
        // Closing the helper makes the next getReadableDatabase or getWritableDatabase call open
        // the database again.
        DatabaseHolder.helper.close();
        return text.toString();
    }

    static void typeTeam(PitsActivity pits, String team) {
        pits.teamInput.setText(team);
        // Advancing the clock by two seconds runs any task the text change posted with a delay of
        // up to that length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void dashboardOpensPitsAndSubmitSavesAndResetsTheForm() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.dashboard_pitsB).performClick();
        // The dashboard button only starts PitsActivity; the test then builds its own instance.
        assertEquals(PitsActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        PitsActivity pits = start();
        assertEquals("Test Event", pits.eventLabel.getText().toString());
        assertEquals("2", pits.passLabel.getText().toString());
        assertEquals(3, pits.driveSpinner.getCount());
        assertEquals("Low", pits.cgSpinner.getItemAtPosition(1));
        assertEquals("Turret", pits.shooterSpinner.getItemAtPosition(1));
        // Team suggestions follow team_lu, so item 1 is 1678.
        assertEquals("1678", pits.teamInput.getAdapter().getItem(1));

        fill(pits, "254", "120.5");
        submit(pits);
        // The expected id fits event·10,000,000 + pass·100,000 + team: 3·10,000,000 + 2·100,000 +
        // 254 = 30200254. Both invalid and the timestamp flag are 1.
        assertEquals("30200254 254 3 2 120.5 2 2 1 1 fast 1 1;", rows());
        assertTrue(pits.isFormEmpty());
        assertEquals("", pits.teamInput.getText().toString());
        // Once the form has been reset, back finishes the activity.
        pits.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(pits.isFinishing());
    }

    @Test
    public void sameTeamEventAndPassUpdatesTheRowAnotherPassAddsOne() {
        PitsActivity pits = start();
        fill(pits, "254", "120.5");
        submit(pits);
        fill(pits, "254", "99.5");
        pits.pitL3BuddyClimbBox.setChecked(false);
        submit(pits);
        // The same team, event and pass leave one row, now holding the second weight and the
        // unchecked box.
        assertEquals("30200254 254 3 2 99.5 2 2 1 0 fast 1 1;", rows());

        pass("1").commit();
        // Spaces around the team are trimmed, giving team 10254 and id 3·10,000,000 + 1·100,000 +
        // 10254 = 30110254, which sorts first.
        fill(pits, " 10254 ", "80.5");
        submit(pits);
        assertEquals("30110254 10254 3 1 80.5 2 2 1 1 fast 1 1;30200254 254 3 2 99.5 2 2 1 0 fast 1 1;", rows());
    }

    @Test
    public void emptyTeamOrANonNumberSavesNothingAndSaysSo() {
        PitsActivity pits = start();
        // A blank team saves nothing, and the dialog's OK button closes it while leaving the other
        // entries.
        fill(pits, "  ", "120.5");
        submit(pits);
        assertEquals("", rows());
        AlertDialog dialog = dialog();
        assertTrue(dialog.isShowing());
        assertEquals("No team number entered, please enter a team number", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("120.5", pits.weightInput.getText().toString());

        // A lone "." as weight is rejected, and the text is quoted back in the message.
        fill(pits, "254", ".");
        submit(pits);
        assertEquals("", rows());
        assertEquals("\".\" is not a number, please correct it", shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void typingASavedTeamFillsTheFormAndAsksBeforeReplacingEntries() {
        PitsActivity pits = start();
        fill(pits, "254", "120.5");
        submit(pits);

        // The form is empty after submit, so 254's row loads with no dialog. cg reads Unknown
        // because fill never set it.
        typeTeam(pits, "254");
        assertEquals("120.5", pits.weightInput.getText().toString());
        assertEquals("Swerve", pits.driveSpinner.getSelectedItem());
        assertEquals("Unknown", pits.cgSpinner.getSelectedItem());
        assertTrue(pits.pitL3BuddyClimbBox.isChecked() && pits.scoreFromTrenchBox.isChecked());
        assertFalse(pits.navBumpBox.isChecked());
        assertEquals("fast", pits.commentsInput.getText().toString());
        assertTrue(pits.teamInfoText.getText().toString().contains("last collected"));
        assertNull(ShadowAlertDialog.getLatestDialog());

        // A team without a record leaves the entries; the saved team then asks first.
        pits.weightInput.setText("130");
        // 1678 has no row, so the typed weight stays.
        typeTeam(pits, "1678");
        assertTrue(pits.teamInfoText.getText().toString().contains("no data"));
        assertEquals("130", pits.weightInput.getText().toString());
        typeTeam(pits, "254");
        AlertDialog ask = dialog();
        assertEquals("You had already entered data. Clear form?", shadowOf(ask).getMessage().toString());
        // Declining keeps the typed weight.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertEquals("130", pits.weightInput.getText().toString());

        // The team text goes through 25 before 254 again, and the positive button then replaces
        // the entries with 254's saved ones.
        pits.teamInput.setText("25");
        typeTeam(pits, "254");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("120.5", pits.weightInput.getText().toString());
        assertTrue(pits.teamInfoText.getText().toString().contains("last collected"));

        // a record whose drive is not among the choices (another tablet's drive_id 9) shows none, not 254's
        RobotInspection other = new RobotInspection();
        other.eventKey = "Test Event";
        other.teamId = 1678;
        other.passNumber = 2;
        SQLiteDatabase db = DatabaseHolder.helper.getWritableDatabase();
        ContentValues values = other.toContentValues(db);
        // Overrides drive_id in the values toContentValues built, giving 1678 a row whose drive_id
        // 9 is absent from drive_lu.
        values.put("drive_id", 9);
        db.insertOrThrow("scout_pit_data_2026", null, values);
        DatabaseHolder.helper.close();
        typeTeam(pits, "1678");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Other is position 0, which is shown when no choice matches.
        assertEquals("Other", pits.driveSpinner.getSelectedItem());
    }
}
