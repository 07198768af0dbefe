/* The tower pages (auto tower, trench/bump, endgame tower): taps, colours and the record they fill. */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.dorvotor.scouting.Prefs;
import org.dorvotor.scouting.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.valvavik.database.MatchStatsStruct;

/** The auto tower, trench/bump and endgame tower pages, hosted as MatchActivity hosts them. */
@RunWith(RobolectricTestRunner.class)
public class TowerPagesTest {

    /**
     * Builds a fresh FragmentActivity driven through setup and adds the page with commitNow, so
     * its view exists on return; each call gives a separate host, which the reload checks rely on.
     */
    static <F extends Fragment> F host(F page) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    /** Taps a tower button and picks one of its dialog's items. */
    static void choose(Fragment page, int id, int item) {
        // The click shows an item dialog, and the newest dialog Robolectric recorded is taken as
        // that one.
        page.requireView().findViewById(id).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        // Running the queued main-looper work lets the item's handling finish before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Fragment page, int id) {
        page.requireView().findViewById(id).performClick();
    }

    /** Asserts the colour each view is tinted with; 0 = clear. */
    static void tints(Fragment page, int[] ids, int... colours) {
        // colours needs an entry for every id; each expected value is a MULTIPLY filter of the
        // resolved colour, compared by equals with the filter on the view's background.
        for (int i = 0; i < ids.length; i++) {
            int colour = colours[i] == 0 ? R.color.clear : colours[i];
            assertEquals("view " + i, new PorterDuffColorFilter(page.getResources().getColor(colour, null),
                    PorterDuff.Mode.MULTIPLY), page.requireView().findViewById(ids[i]).getBackground().getColorFilter());
        }
    }

    @Test
    public void towerGridTapsGivePositionLevelsAndColours() {
        // Position Blue 2 makes the page use the blue tower front drawable.
        PrefsUtil.getDefaultPrefs(RuntimeEnvironment.getApplication()).edit()
                .putString(Prefs.POSITION, "Blue 2").commit();
        TowerFragment page = host(new TowerFragment());
        assertEquals(R.drawable.blue_tower_front,
                shadowOf(((ImageView) page.requireView().findViewById(R.id.tower_front)).getDrawable()).getCreatedFromResId());
        int[] ids = {R.id.tower_1_left, R.id.tower_1_right, R.id.tower_3_right, R.id.tower_inside, R.id.tower_outside};
        // This pick sets the auto climb, which shows yellow on its button and is saved below as
        // autoClimbLevel 1.
        choose(page, R.id.tower_1_left, 1);
        tints(page, ids, R.color.halfyellow, 0, 0, 0, 0);
        // Item 0 on the level-3 right button sets the final climb at level 3 on the right side,
        // shown green together with the tapped inside depth.
        choose(page, R.id.tower_3_right, 0);
        tap(page, R.id.tower_inside);
        // one position for both climbs: the auto climb follows the final side
        tints(page, ids, 0, R.color.halfyellow, R.color.halfgreen, R.color.halfgreen, 0);
        MatchStatsStruct record = new MatchStatsStruct();
        page.saveData(record);
        assertEquals("tower_inside_right", record.climbPosition);
        assertEquals(3, record.climbLevel);
        assertEquals(1, record.autoClimbLevel);

        // clearing the final climb elsewhere does nothing; on its button it keeps the auto climb's side
        choose(page, R.id.tower_1_right, 3);
        assertEquals(3, page.climbLevel);
        choose(page, R.id.tower_3_right, 3);
        // With the final climb cleared, its depth shows red while the auto climb stays yellow on
        // the right side.
        tints(page, ids, 0, R.color.halfyellow, 0, R.color.halfred, 0);
        page.saveData(record);
        assertEquals("tower_inside_right", record.climbPosition);
        assertEquals(0, record.climbLevel);
        assertEquals(1, record.autoClimbLevel);

        // auto and final on one button: green, and the auto level survives a reload
        choose(page, R.id.tower_1_right, 2);
        // The outside depth adds nothing to the saved position: tower_right here, against
        // tower_inside_right for inside.
        tap(page, R.id.tower_outside);
        page.saveData(record);
        TowerFragment again = host(new TowerFragment());
        // loadData on a second hosted page rebuilds the tints from the saved record alone.
        again.loadData(record);
        tints(again, ids, 0, R.color.halfgreen, 0, 0, R.color.halfgreen);
        MatchStatsStruct copy = new MatchStatsStruct();
        again.saveData(copy);
        assertEquals("tower_right", copy.climbPosition);
        assertEquals(1, copy.climbLevel);
        assertEquals(1, copy.autoClimbLevel);

        // the shared clear empties everything; a side without a depth saves no position
        choose(again, R.id.tower_2_center, 5);
        tints(again, ids, 0, 0, 0, 0, 0);
        // Item 0 on the level-2 centre button sets climbLevel 2 without a depth, so climbPosition
        // is saved empty.
        choose(again, R.id.tower_2_center, 0);
        again.saveData(copy);
        assertEquals("", copy.climbPosition);
        assertEquals(2, copy.climbLevel);
        assertEquals(0, copy.autoClimbLevel);
    }

    @Test
    public void autoTowerAttemptScoredAndDepthRoundTrip() {
        AutoTowerFragment page = host(new AutoTowerFragment());
        // With no position in the preferences, the auto page shows the red tower front.
        assertEquals(R.drawable.red_tower_front,
                shadowOf(((ImageView) page.requireView().findViewById(R.id.auto_tower_front)).getDrawable()).getCreatedFromResId());
        int[] ids = {R.id.auto_tower_1_left, R.id.auto_tower_1_center, R.id.auto_tower_inside, R.id.auto_tower_outside};
        // Item 1 marks the centre button both attempted and scored, hence green; with the outside
        // depth the tower name is tower_center.
        choose(page, R.id.auto_tower_1_center, 1);
        tap(page, R.id.auto_tower_outside);
        tints(page, ids, 0, R.color.halfgreen, 0, R.color.halfgreen);
        MatchStatsStruct record = new MatchStatsStruct();
        page.saveData(record);
        AutoTowerFragment again = host(new AutoTowerFragment());
        again.loadData(record);
        tints(again, ids, 0, R.color.halfgreen, 0, R.color.halfgreen);
        MatchStatsStruct copy = new MatchStatsStruct();
        again.saveData(copy);
        assertTrue(copy.attempted && copy.scored);
        assertEquals("tower_center", copy.tower);

        // scored only: yellow, and the unattempted depth red; clearing the attempt keeps the score
        choose(again, R.id.auto_tower_1_left, 2);
        tap(again, R.id.auto_tower_inside);
        tints(again, ids, R.color.halfyellow, 0, R.color.halfred, 0);
        again.saveData(copy);
        assertTrue(!copy.attempted && copy.scored);
        assertEquals("tower_inside_left", copy.tower);
        // Items 0 then 4 leave the record attempted and not scored, with the left side and inside
        // depth kept.
        choose(again, R.id.auto_tower_1_left, 0);
        choose(again, R.id.auto_tower_1_left, 4);
        again.saveData(copy);
        assertTrue(copy.attempted && !copy.scored);
        assertEquals("tower_inside_left", copy.tower);
        // Item 3 clears both flags, and with neither flag set the tower name is saved empty.
        choose(again, R.id.auto_tower_1_left, 3);
        again.saveData(copy);
        assertTrue(!copy.attempted && !copy.scored);
        assertEquals("", copy.tower);
    }

    @Test
    public void trenchBumpPathsAndFlagsLandInTheRecord() {
        TrenchBumpPanel page = host(new TrenchBumpPanel());
        // One tap sets the first flag; three taps on the fourth flag leave it at 1, an int field
        // unlike the three boolean flags.
        tap(page, R.id.auto_flag_1);
        tap(page, R.id.auto_flag_4);
        tap(page, R.id.auto_flag_4);
        tap(page, R.id.auto_flag_4);
        // Path taps fill the first path, then the second, each marked with its own foreground.
        tap(page, R.id.path_bump_left);
        tap(page, R.id.path_trench_right);
        assertSame(page.firstPathForeground, page.bumpLeftView.getForeground());
        assertSame(page.secondPathForeground, page.trenchRightView.getForeground());
        MatchStatsStruct record = new MatchStatsStruct();
        page.saveData(record);
        assertEquals("bump_left", record.firstPath);
        assertEquals("trench_right", record.secondPath);
        // third tap resets; the same path twice is the repeated path
        tap(page, R.id.path_trench_left);
        assertEquals("", page.state.firstPath);
        assertNull(page.bumpLeftView.getForeground());
        assertNull(page.trenchRightView.getForeground());
        // Tapping bump_right twice saves it as both the first and the second path; the earlier
        // flag taps survive the path reset.
        tap(page, R.id.path_bump_right);
        tap(page, R.id.path_bump_right);
        page.saveData(record);
        assertTrue(record.firstFlag && !record.secondFlag && !record.thirdFlag);
        assertEquals(1, record.fourthFlag);
        assertEquals("bump_right", record.firstPath);
        assertEquals("bump_right", record.secondPath);

        TrenchBumpPanel again = host(new TrenchBumpPanel());
        again.loadData(record);
        // On reload, a path used twice takes the repeated-path foreground, and a set flag's
        // background carries a colour filter.
        assertSame(again.repeatedPathForeground, again.bumpRightView.getForeground());
        assertNull(again.bumpLeftView.getForeground());
        assertTrue(again.firstFlagView.getBackground().getColorFilter() != null);
    }
}
