/*
 * Tests of the 2024 match pages (auto, stage, end), each hosted in a plain activity.
 */
package org.valvavik.yearly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.dorvotor.scouting.MatchFragment;
import org.dorvotor.scouting.Prefs;
import org.dorvotor.scouting.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.valvavik.database.MatchStatsStruct;

import unnamed.PrefsUtil;

/** The 2024 pages hosted in a plain activity: what their controls put into the match record. */
@RunWith(RobolectricTestRunner.class)
public class Match2024Test {

    /**
     * commitNow adds the page to a bare activity's content view at once, and the idle runs layout
     * and posted work, so the page's views are sized on return.
     */
    static <F extends Fragment> F host(F page) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    static void click(Fragment page, int id, int times) {
        for (int i = 0; i < times; i++) {
            // performClick runs the view's click listener as a tap would; times of zero clicks
            // nothing.
            page.requireView().findViewById(id).performClick();
        }
    }

    /** A finger press and release on the drawable point (x, y) of the image view v, sent to its parent. */
    static void touch(ImageView v, float x, float y) {
        float[] p = {x, y};
        // The image matrix maps drawable coordinates into the view, then the view's own matrix
        // applies its scale, such as a -1 mirror, so the point lands where that spot is drawn.
        v.getImageMatrix().mapPoints(p);
        v.getMatrix().mapPoints(p);
        // Sending to the parent lets it pick the child that takes the press, as when stacked note
        // images overlap.
        ViewGroup parent = (ViewGroup) v.getParent();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Adding left and top moves the point into the parent's coordinates; down and up share
            // one time, a tap with no movement.
            MotionEvent e = MotionEvent.obtain(now, now, action, p[0] + v.getLeft(), p[1] + v.getTop(), 0);
            parent.dispatchTouchEvent(e);
            // recycle hands the event back to the pool once it has been dispatched.
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void autoTapsAndCountersReachTheRecord() {
        AutoMatchFragment auto = host(AutoMatchFragment.newInstance());
        ImageView field = auto.requireView().findViewById(R.id.imageField);
        // A width above zero shows layout has run, which touch needs for real positions.
        assertTrue(field.getWidth() > 0);
        // As laid out: Red 1 on the left, the art mirrored left-right; a press on a note's spot reaches
        // that note through the notes stacked above it, a press elsewhere reaches none.
        touch(auto.requireView().findViewById(R.id.imageWingAmp), 150, 150);
        touch(auto.requireView().findViewById(R.id.imageCen3), 100, 30);
        // The Cen5 table note is toggled by a plain click, with no touch position.
        click(auto, R.id.imageCen5Tbl, 1);
        click(auto, R.id.button_auto_leave, 1);
        click(auto, R.id.button_auto_speaker_score, 3);
        click(auto, R.id.button_auto_speaker_miss, 1);
        click(auto, R.id.button_auto_amp_score, 2);
        click(auto, R.id.button_auto_amp_miss, 4);
        // The leave button marks its on state with a foreground drawable.
        assertNotNull(((Button) auto.requireView().findViewById(R.id.button_auto_leave)).getForeground());

        MatchStatsStruct record = new MatchStatsStruct();
        // Set before saving to show the auto page leaves fields it does not own alone.
        record.trap_note_score = 2;
        auto.saveData(record);
        assertTrue(record.auto_wing_amp_acq);
        assertTrue(record.auto_center_5_tbl_acq);
        assertFalse(record.auto_center_3_acq || record.auto_wing_mid_acq || record.auto_wing_stage_acq
                || record.auto_center_1_amp_acq || record.auto_center_2_acq || record.auto_center_4_acq);
        assertTrue(record.auto_leave);
        assertFalse(record.auto_stop);
        assertEquals(3, record.auto_speaker_score);
        assertEquals(1, record.auto_speaker_miss);
        assertEquals(2, record.auto_amp_score);
        assertEquals(4, record.auto_amp_miss);
        assertEquals(2, record.trap_note_score);

        // A record loaded into a fresh page comes back out unchanged.
        AutoMatchFragment again = host(AutoMatchFragment.newInstance());
        again.loadData(record);
        // Three speaker scores select spinner index 3, so the index is the count itself.
        assertEquals(3, ((Spinner) again.requireView().findViewById(R.id.spinner_auto_speaker_score)).getSelectedItemPosition());
        MatchStatsStruct copy = new MatchStatsStruct();
        again.saveData(copy);
        assertTrue(copy.auto_wing_amp_acq && copy.auto_center_5_tbl_acq && copy.auto_leave);
        assertEquals(4, copy.auto_amp_miss);
    }

    @Test
    public void fieldMirrorsBySideAndAlliance() {
        AutoMatchFragment auto = host(AutoMatchFragment.newInstance());
        View page = auto.requireView();
        // position, red on the left, scaleX, scaleY, field's left anchor, amp row's top anchor, field art
        Object[][] cases = {
                {"Red 1", true, -1f, 1f, R.id.guide_auto_left, R.id.guide_auto_bottom, R.drawable.halffield_red_isolated},
                {"Blue 2", true, 1f, 1f, R.id.guide_auto_parent_left, R.id.guide_auto_bottom, R.drawable.halffield_blue_isolated},
                {"Blue 3", false, -1f, -1f, R.id.guide_auto_left, R.id.guide_auto_top, R.drawable.halffield_blue_isolated},
                {"Red 2", false, 1f, -1f, R.id.guide_auto_parent_left, R.id.guide_auto_top, R.drawable.halffield_red_isolated}};
        for (Object[] c : cases) {
            PrefsUtil.getDefaultPrefs(RuntimeEnvironment.getApplication()).edit()
                    .putString(Prefs.POSITION, (String) c[0]).putBoolean("redLeft", (Boolean) c[1]).commit();
            // loadData reads the position and side preferences again, so each case applies to the
            // same page.
            auto.loadData(new MatchStatsStruct());
            for (int id : new int[]{R.id.imageField, R.id.imageWingAmp, R.id.imageCen5Tbl}) {
                // The field and both note images share one scale, so the notes mirror with the
                // art; e.g. Red 1 with red on the left flips x only, and Blue 3 with red on the
                // right flips both.
                assertEquals(c[0] + " x", (float) c[2], page.findViewById(id).getScaleX(), 0f);
                assertEquals(c[0] + " y", (float) c[3], page.findViewById(id).getScaleY(), 0f);
            }
            ImageView field = page.findViewById(R.id.imageField);
            // The field's left edge anchors to a different guide when x is mirrored, and the amp
            // row's top anchor swaps when y is.
            assertEquals((String) c[0], c[4], ((ConstraintLayout.LayoutParams) field.getLayoutParams()).leftToRight);
            assertEquals((String) c[0], c[5], ((ConstraintLayout.LayoutParams) page.findViewById(R.id.imageAutoAmp).getLayoutParams()).topToBottom);
            // getCreatedFromResId shows which half-field art was loaded: red for the Red
            // positions, blue for the Blue ones.
            assertEquals((String) c[0], c[6], shadowOf(field.getDrawable()).getCreatedFromResId());
        }
    }

    static MatchStatsStruct saved(MatchFragment page) {
        // A fresh record on each call, so only what the page writes differs from the defaults.
        MatchStatsStruct record = new MatchStatsStruct();
        page.saveData(record);
        return record;
    }

    @Test
    public void stageTogglesExcludeEachOtherAndSave() {
        StageMatchFragment stage = host(StageMatchFragment.newInstance());
        click(stage, R.id.button_stage_onstage, 1);
        // Parked after onstage leaves only park set; the toggles below show harmony and onstage
        // clearing each other and park.
        click(stage, R.id.button_staged_parked, 1);
        MatchStatsStruct r = saved(stage);
        assertTrue(r.stage_park && !r.stage_onstage);
        click(stage, R.id.button_stage_harmony, 1);
        r = saved(stage);
        assertTrue(r.harmony_success && !r.stage_park);
        click(stage, R.id.button_stage_onstage, 1);
        r = saved(stage);
        assertTrue(r.stage_onstage && !r.harmony_success && !r.stage_park);
        click(stage, R.id.button_stage_harmony, 1);
        // Failed harmony clears both harmony success and onstage.
        click(stage, R.id.button_stage_harmonyfailed, 1);
        r = saved(stage);
        assertTrue(r.harmony_attempt_failed && !r.harmony_success && !r.stage_onstage);
        // A failed onstage attempt keeps the failed harmony, so both failure flags end up set.
        click(stage, R.id.button_stage_onstagefailed, 1);
        click(stage, R.id.button_stage_chain, 1);
        click(stage, R.id.button_stage_trap_score, 2);
        click(stage, R.id.button_stage_trap_miss, 1);
        r = saved(stage);
        assertTrue(r.stage_attempt_failed && r.harmony_attempt_failed && r.chain_mobility);
        assertFalse(r.stage_onstage || r.harmony_success || r.stage_park);
        assertEquals(2, r.trap_note_score);
        assertEquals(1, r.trap_note_miss);

        // copyStage carries the page's fields into a fresh page's record and back out.
        StageMatchFragment again = host(StageMatchFragment.newInstance());
        again.loadData(r);
        MatchStatsStruct copy = saved(again);
        assertTrue(copy.stage_attempt_failed && copy.harmony_attempt_failed && copy.chain_mobility);
        assertEquals(2, copy.trap_note_score);
        assertEquals(1, copy.trap_note_miss);
    }

    @Test
    public void endCardsDefenceAndNoShowSave() {
        MatchStatsStruct record = new MatchStatsStruct();
        record.notes = "fast";
        record.yellow_card = true;
        record.defense = true;
        EndMatchFragment end = EndMatchFragment.newInstance();
        end.loadData(record); // before the page has a view: kept for when it shows
        host(end);
        MatchStatsStruct r = saved(end);
        assertEquals("fast", r.notes);
        assertTrue(r.yellow_card && r.defense && !r.red_card);

        Button cards = end.requireView().findViewById(R.id.button_end_cards);
        // Cards cycles from the loaded yellow to red, then to none (the plain Cards label), then
        // back to yellow.
        cards.performClick();
        assertEquals("Red card", cards.getText().toString());
        r = saved(end);
        assertTrue(r.red_card && !r.yellow_card);
        cards.performClick();
        assertEquals("Cards", cards.getText().toString());
        cards.performClick();
        assertEquals("Yellow card", cards.getText().toString());

        // Defensive toggles the loaded defense off.
        click(end, R.id.button_end_defensive, 1);
        click(end, R.id.button_end_noshow, 1);
        assertTrue(saved(end).no_show);
        // No-show with rep replaces plain no-show, as the last asserts show.
        click(end, R.id.button_end_noshowrep, 1);
        ((EditText) end.requireView().findViewById(R.id.notes)).setText("slow");
        r = saved(end);
        assertEquals("slow", r.notes);
        // Yellow is set again by the card cycle's third click.
        assertTrue(r.yellow_card && r.no_show_w_rep);
        assertFalse(r.red_card || r.defense || r.no_show);
    }
}
