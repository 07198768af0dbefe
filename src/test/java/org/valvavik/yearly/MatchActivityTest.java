/*
 * Robolectric tests drive the match-scouting screens through their buttons and check what ends up
 * in fact_match_data_2026 and in the activity's record. Shared helpers set the position and event
 * in the default preferences, build a MatchActivity from team and match extras, and press Next
 * with the main looper drained so that posted work runs before each assertion. The first and last
 * tests chain DashboardActivity, MatchStartActivity and MatchActivity, passing each started intent
 * along and feeding the result back to the start screen. The middle tests open one page directly
 * and read the record after saveData.
 */
package org.valvavik.yearly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;

import org.dorvotor.scouting.DashboardActivity;
import org.dorvotor.scouting.MatchStartActivity;
import org.dorvotor.scouting.MultiSpinner;
import org.dorvotor.scouting.Prefs;
import org.dorvotor.scouting.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import unnamed.AllianceUtils;
import unnamed.DatabaseHolder;
import unnamed.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class MatchActivityTest {

    /**
     * Stores the position and event name in the default preferences and adds event_lu id 7 under
     * the same name, so rows saved afterwards carry event_id 7, which the queries below filter on.
     * Each test calls it once, before any activity is built.
     */
    static void settings(String position) {
        PrefsUtil.getDefaultPrefs(RuntimeEnvironment.getApplication()).edit().putString(Prefs.POSITION, position)
                .putString(AllianceUtils.EVENT, "Test Event").commit();
        SQLiteDatabase db = DatabaseHolder.helper.getWritableDatabase();
        db.execSQL("INSERT INTO event_lu (id, event_name) VALUES (7, 'Test Event')");
    }

    /**
     * Runs every task already queued on the main looper; clicks that post work need this before
     * their effect can be asserted.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a MatchActivity and takes it through setup, with the team and match given as the
     * "team" and "match" extras, without going through the dashboard.
     */
    static MatchActivity match(String team, String match) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class)
                .putExtra("team", team).putExtra("match", match);
        return Robolectric.buildActivity(MatchActivity.class, intent).setup().get();
    }

    /**
     * Presses Next and drains the looper, so any page change or dialog it posts is in place on
     * return.
     */
    static void next(MatchActivity activity) {
        activity.findViewById(R.id.match_nextB).performClick();
        idle();
    }

    @Test
    public void wholeMatchFromTheStartScreenToTheSavedRow() {
        // Blue 2 is what the final row stores as position_id 5.
        settings("Blue 2");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.dashboard_matchB).performClick();
        MatchStartActivity start = Robolectric.buildActivity(MatchStartActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        start.mTeam.setText("1234");
        start.mMatch.setText("12");
        start.findViewById(R.id.match_start_startB).performClick();
        // MatchActivity is launched for a result, and its intent is kept both to build the
        // activity and to hand the result back to the start screen at the end.
        Intent intent = shadowOf(start).getNextStartedActivityForResult().intent;
        ActivityController<MatchActivity> controller = Robolectric.buildActivity(MatchActivity.class, intent).setup();
        MatchActivity activity = controller.get();

        // Picks the hub start position, which is saved as start_position "hub".
        activity.findViewById(R.id.preMatchHub).performClick();
        next(activity);
        next(activity);
        next(activity);
        // After three Next presses a dialog is showing. Its negative button keeps the activity on
        // page 2, and the next Next brings the dialog back, where the positive button moves on to
        // the tele page.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, activity.page);
        next(activity);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(MatchActivity.TELE_PAGE, activity.page);
        // Two +5 presses and one +1 give tele_hub_score 11, and one chute dump gives
        // tele_chute_dump 1.
        activity.findViewById(R.id.hub_score_add_5).performClick();
        activity.findViewById(R.id.hub_score_add_5).performClick();
        activity.findViewById(R.id.hub_score_add_1).performClick();
        activity.findViewById(R.id.chute_dump).performClick();
        activity = controller.recreate().get(); // a turn of the tablet keeps what was entered
        next(activity);
        next(activity);
        ((EditText) activity.findViewById(R.id.notes)).setText("Fast driver");
        // One press of the cards button gives yellow_card 1.
        activity.findViewById(R.id.button_end_cards).performClick();
        next(activity);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The expected string joins position_id, invalid, practice_match, start_position,
        // tele_hub_score, tele_chute_dump, notes and yellow_card with spaces, for event 7, match
        // 12 and team 1234.
        assertEquals("5 1 0 hub 11 1 Fast driver 1", DatabaseUtils.stringForQuery(DatabaseHolder.helper.getReadableDatabase(),
                "SELECT position_id||' '||invalid||' '||practice_match||' '||start_position||' '||tele_hub_score||' '"
                + "||tele_chute_dump||' '||notes||' '||yellow_card FROM fact_match_data_2026 WHERE event_id=7 AND match_id=12"
                + " AND team_id=1234", null));

        // Passing RESULT_OK back to the start screen clears the team and steps the match from 12
        // to 13.
        shadowOf(start).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals("", start.mTeam.getText().toString());
        assertEquals("13", start.mMatch.getText().toString());
    }

    @Test
    public void teleButtonsStopAtZeroAndAtTheLastCount() {
        settings("Red 1");
        MatchActivity activity = match("254", "3");
        // Jumps straight to the tele page, skipping the earlier pages and their dialogs.
        activity.showPage(MatchActivity.TELE_PAGE);
        Spinner miss = activity.findViewById(R.id.hub_miss);
        // -5 at position 0 stays at 0 instead of going below the first entry.
        activity.findViewById(R.id.hub_miss_sub_5).performClick();
        assertEquals(0, miss.getSelectedItemPosition());
        int last = miss.getCount() - 1;
        // From last - 2, +5 stops at last instead of last + 3, and +1 at last stays at last.
        miss.setSelection(last - 2);
        activity.findViewById(R.id.hub_miss_add_5).performClick();
        assertEquals(last, miss.getSelectedItemPosition());
        activity.findViewById(R.id.hub_miss_add_1).performClick();
        // saveData copies the spinner position into the record, so hubMiss equals the index last.
        activity.pages[MatchActivity.TELE_PAGE].saveData(activity.record);
        assertEquals(last, activity.record.hubMiss);
    }

    @Test
    public void endPageCardCycleAndShowLevelSaveAsEncoded() {
        settings("Red 3");
        // Lookup rows that the degrade-state picker lists, so its dialog has items to tick.
        DatabaseHolder.helper.getWritableDatabase().execSQL("INSERT INTO degrade_state_lu VALUES (1, 'Tipped'), (2, 'Lost comms')");
        MatchActivity activity = match("254", "3");
        activity.showPage(5);
        Spinner show = activity.findViewById(R.id.spinner_end_show);
        // Each row holds the yellow, red and show-level index after one more press of the cards
        // button. The presses cycle yellow, red, none, while the show index is set to 2, 1, 0.
        String[][] expected = {{"1", "0", "2"}, {"0", "1", "1"}, {"0", "0", "0"}};
        for (String[] row : expected) {
            activity.findViewById(R.id.button_end_cards).performClick();
            show.setSelection(Integer.parseInt(row[2]));
            activity.pages[5].saveData(activity.record);
            ContentValues values = new ContentValues();
            activity.record.putValues(values);
            assertEquals(row[0], values.getAsString("yellow_card"));
            assertEquals(row[1], values.getAsString("red_card"));
            // Index 2 sets both show_full and show_partial to 1, index 1 sets only show_partial,
            // and index 0 sets neither. For example, the first row expects show_full 1 and
            // show_partial 1.
            assertEquals(row[2].equals("2") ? "1" : "0", values.getAsString("show_full"));
            assertEquals(row[2].equals("0") ? "0" : "1", values.getAsString("show_partial"));
        }
        // A single press of the penalties button makes penaltiesSet true once saved.
        activity.findViewById(R.id.button_end_penalties).performClick();
        activity.pages[5].saveData(activity.record);
        assertTrue(activity.record.penaltiesSet);

        // a degrade state ticked and then left with back is not kept
        MultiSpinner degrade = activity.findViewById(R.id.spinner_degrade_state);
        degrade.performClick();
        androidx.appcompat.app.AlertDialog pick = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Ticks item 1 in the multi-choice dialog. Cancelling then drops the tick, so nothing is
        // selected and the spinner reports its hint.
        pick.getListView().performItemClick(null, 1, 1);
        pick.cancel();
        idle();
        activity.pages[5].saveData(activity.record);
        assertFalse(activity.record.degradeSelected);
        assertEquals(degrade.getHint(), degrade.getSelectedItem());
    }

    @Test
    public void typedMatchAfterAPracticePickIsAQualificationMatch() {
        settings("Red 1");
        // Two existing rows for team 1001 in match 1: a practice one at position_id 2 and a
        // qualification one at position_id 4, both with invalid 0.
        DatabaseHolder.helper.getWritableDatabase().execSQL("INSERT INTO fact_match_data_2026 (event_id, match_id,"
                + " practice_match, team_id, position_id, invalid) VALUES (7, 1, 1, 1001, 2, 0), (7, 1, 0, 1001, 4, 0)");
        MatchStartActivity start = Robolectric.buildActivity(MatchStartActivity.class).setup().get();
        start.findViewById(R.id.match_start_scheduleB).performClick();
        idle();
        ListView list = start.findViewById(R.id.data_list);
        list.performItemClick(list.getChildAt(2), 2, 2); // Test Event, Practice Matches, 1
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The first menu item takes the picked match, and the practice row's position_id 2 becomes
        // the position Red 2.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertEquals("Red 2", Prefs.getPosition(start, ""));
        for (int pass = 0; pass < 2; pass++) { // the picked practice match, then 1001's match 1 typed by hand
            start.findViewById(R.id.match_start_startB).performClick();
            Intent intent = shadowOf(start).getNextStartedActivityForResult().intent;
            MatchActivity activity = Robolectric.buildActivity(MatchActivity.class, intent).setup().get();
            // Jumps to the last page so that one Next saves and finishes.
            activity.showPage(activity.pages.length - 1);
            next(activity);
            shadowOf(start).receiveResult(intent, Activity.RESULT_OK, null);
            // These texts matter only for the second pass; the first pass uses what the pick
            // filled in.
            start.mTeam.setText("1001");
            start.mMatch.setText("1");
        }
        // There are still two rows, both with invalid 1 as the activity writes them. Each pass
        // therefore rewrote a different row, so the typed match went to the practice_match 0 row
        // and not to the practice one again.
        try (Cursor rows = DatabaseHolder.helper.getReadableDatabase().rawQuery(
                "SELECT invalid FROM fact_match_data_2026 WHERE team_id=1001 ORDER BY practice_match", null)) {
            assertEquals(2, rows.getCount());
            while (rows.moveToNext()) {
                assertEquals(1, rows.getInt(0));
            }
        }
    }
}
