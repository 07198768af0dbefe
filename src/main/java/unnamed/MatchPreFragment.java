/*
 * Shows the pre-match screen where a starting position is picked from five rows, each a button
 * plus a field image. When the view is ready, loadData reads the "redLeft" preference and the
 * alliance, and picks one of four arrangements that set which side the buttons sit on, which
 * images load and how they rotate. It also sets isFlipped, which the highlight switch then uses to
 * map a saved target name onto a button. Click listeners indexed 0 to 4 are bound in onViewCreated
 * and bound again after every restore. highlightState, saveData and loadData carry the
 * selected target across onPause and onResume.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import androidx.fragment.app.FragmentActivity;

import org.dorvotor.scouting.MatchFragment;
import org.valvavik.database.MatchStatsStruct;
import org.valvavik.yearly.MatchActivity;
import org.dorvotor.scouting.R;

/**
 * Both lifecycle callbacks work on the fragment's own highlightState, so that object is the single
 * store of the target between pause and resume.
 */
public final class MatchPreFragment extends MatchFragment {

    /**
     * Four cached arrangements, one for each alliance and orientation pair. Each stays null until
     * its branch in loadData first runs, and is then reused for the rest of this fragment
     * instance.
     */
    public ConstraintSet redRotatedLayout;
    public ConstraintSet redUprightLayout;
    public ConstraintSet blueRotatedLayout;
    public ConstraintSet blueUprightLayout;

    /**
     * The only target the fragment keeps. It is final, so loadData fills it in place with
     * copyFrom instead of replacing the reference.
     */
    public final MatchStatsStruct highlightState = new MatchStatsStruct();
    /**
     * MULTIPLY combines highlightColor with the button background's own pixels, so the button
     * keeps its drawing but takes a tint.
     */
    public final PorterDuff.Mode highlightMode = PorterDuff.Mode.MULTIPLY;
    /**
     * Set in onViewCreated. It stays 0 when no host activity is available.
     */
    public int highlightColor;

    /**
     * Written by every branch of loadData and read only by the highlight switch that follows.
     * It is true exactly when the alliance's red/blue test and the "redLeft" preference disagree.
     */
    public boolean isFlipped;

    public ConstraintLayout preMatchLayout;
    public Button positionTopButton;
    public Button positionMidTopButton;
    public Button positionMidButton;
    public Button positionMidBotButton;
    public Button positionBotButton;
    public ImageView trenchTopImage;
    public ImageView bumpTopImage;
    public ImageView hubImage;
    public ImageView bumpBotImage;
    public ImageView trenchBotImage;

    /**
     * Passes the fragment's own highlightState as the destination. saveData returns early while
     * the displayed flag is false.
     */
    @Override
    public final void onPause() {
        super.onPause();
        saveData(highlightState);
    }

    /**
     * Runs after onViewCreated in the fragment lifecycle, so the displayed flag is already true here and
     * loadData carries out the full layout pass. Each resume redoes the arrangement, images,
     * rotation and highlight.
     */
    @Override
    public final void onResume() {
        super.onResume();
        loadData(highlightState);
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to container
     * itself. Inflating with true would add it twice.
     */
    @NonNull
    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_match_pre, container, false);
    }

    /**
     * Every lookup goes through getView(), which returns the view just created here. Any id
     * missing from fragment_match_pre leaves its field null, and bindClickListeners then fails on
     * it.
     */
    @Override
    public final void onViewCreated(@NonNull final View view, final Bundle savedInstanceState) {
        // Reading resources needs an attached activity. Without one the colour falls back to 0,
        // and a MULTIPLY filter with colour 0 gives a fully transparent tint.
        highlightColor = getActivity() == null ? 0 : getResources().getColor(R.color.halfgreen, null);

        preMatchLayout = getView().findViewById(R.id.preMatchLayout);
        positionTopButton = getView().findViewById(R.id.position_top);
        positionMidTopButton = getView().findViewById(R.id.position_mid_top);
        positionMidButton = getView().findViewById(R.id.position_mid);
        positionMidBotButton = getView().findViewById(R.id.position_mid_bot);
        positionBotButton = getView().findViewById(R.id.position_bot);
        trenchTopImage = getView().findViewById(R.id.preMatchTrenchTop);
        bumpTopImage = getView().findViewById(R.id.preMatchBumpTop);
        hubImage = getView().findViewById(R.id.preMatchHub);
        bumpBotImage = getView().findViewById(R.id.preMatchBumpBot);
        trenchBotImage = getView().findViewById(R.id.preMatchTrenchBot);

        // Must be set before any restore or save can do layout work. Both methods check this flag
        // so they never touch the view fields while those are still null.
        setDisplayed(true);
        bindClickListeners();
    }

    /**
     * Each index from 0 (top) to 4 (bottom) gets one listener shared by the row's button and its
     * image, so tapping either one reports the same position. Calling this again replaces the
     * earlier listeners, because a view keeps only one click listener.
     */
    public final void bindClickListeners() {
        final PositionClickListener topListener = new PositionClickListener(this, 0);
        final PositionClickListener midTopListener = new PositionClickListener(this, 1);
        final PositionClickListener midListener = new PositionClickListener(this, 2);
        final PositionClickListener midBotListener = new PositionClickListener(this, 3);
        final PositionClickListener botListener = new PositionClickListener(this, 4);

        // Pairs by row, from top to bottom: trench top, bump top, hub, bump bottom, trench bottom,
        // each beside the button with the same index.
        positionTopButton.setOnClickListener(topListener);
        trenchTopImage.setOnClickListener(topListener);

        positionMidTopButton.setOnClickListener(midTopListener);
        bumpTopImage.setOnClickListener(midTopListener);

        positionMidButton.setOnClickListener(midListener);
        hubImage.setOnClickListener(midListener);

        positionMidBotButton.setOnClickListener(midBotListener);
        bumpBotImage.setOnClickListener(midBotListener);

        positionBotButton.setOnClickListener(botListener);
        trenchBotImage.setOnClickListener(botListener);
    }

    /**
     * Copies only target into outState. While the view is not ready, outState is left untouched.
     */
    @Override
    public final void saveData(@NonNull final MatchStatsStruct outState) {
        if (!getDisplayed()) {
            return;
        }

        outState.startPosition = highlightState.startPosition;
    }

    /**
     * Rebuilds the whole screen from savedState. It keeps the state first, then chooses a layout,
     * sets images and rotation, applies the highlight and rebinds the listeners, in that order.
     */
    @Override
    public final void loadData(@NonNull final MatchStatsStruct savedState) {
        // The copy happens before the displayed-flag check, so a restore that comes before the view
        // exists still keeps the target for the next full pass.
        highlightState.copyFrom(savedState);

        if (!getDisplayed()) {
            return;
        }

        final FragmentActivity activity = getActivity();

        // Defaults to true. If getPreferences throws a NullPointerException, for example with a
        // null activity, the catch keeps this default and the screen uses the red-left
        // arrangements.
        boolean isRedLeft = true;
        try {
            isRedLeft = PrefsUtil.getPreferences(activity)
                    .getBoolean("redLeft", true);
        } catch (final NullPointerException ignored) {
            // preferences unavailable; keep the default
        }

        // Takes the alliance from the match screen when it hosts this fragment, and otherwise from
        // AllianceUtils. Any value that isRedAlliance rejects falls through to the blue branches.
        final String alliance = ((activity instanceof MatchActivity)
                ? ((MatchActivity) activity).getPosition()
                : AllianceUtils.getPosition(activity));

        // Layout, images and rotation depend on the alliance and on the field orientation
        if (AllianceChecker.isRedAlliance(alliance) && isRedLeft) {
            // Red alliance with red on the left: buttons in the right column between
            // guide_pre_mid_left and guide_pre_right, images in the left column, blue images with
            // the scoring pieces at the top, all rotated 180 degrees.
            isFlipped = false;

            // The arrangement is built only on first use. Later restores call applyTo straight
            // away, so a change to the connect calls takes effect only in a new fragment instance.
            if (redUprightLayout == null) {
                redUprightLayout = new ConstraintSet();
                // Starts from what load reads off preMatchLayout. Only the LEFT and RIGHT sides of
                // the ten views are then reset, so every other constraint comes from that
                // snapshot.
                redUprightLayout.clone(preMatchLayout);

                // Each button is pinned on both sides, which centres it between the two guides.
                redUprightLayout.connect(R.id.position_top, ConstraintSet.LEFT, R.id.guide_pre_mid_left, ConstraintSet.RIGHT);
                redUprightLayout.connect(R.id.position_top, ConstraintSet.RIGHT, R.id.guide_pre_right, ConstraintSet.LEFT);
                redUprightLayout.connect(R.id.position_mid_top, ConstraintSet.LEFT, R.id.guide_pre_mid_left, ConstraintSet.RIGHT);
                redUprightLayout.connect(R.id.position_mid_top, ConstraintSet.RIGHT, R.id.guide_pre_right, ConstraintSet.LEFT);
                redUprightLayout.connect(R.id.position_mid, ConstraintSet.LEFT, R.id.guide_pre_mid_left, ConstraintSet.RIGHT);
                redUprightLayout.connect(R.id.position_mid, ConstraintSet.RIGHT, R.id.guide_pre_right, ConstraintSet.LEFT);
                redUprightLayout.connect(R.id.position_mid_bot, ConstraintSet.LEFT, R.id.guide_pre_mid_left, ConstraintSet.RIGHT);
                redUprightLayout.connect(R.id.position_mid_bot, ConstraintSet.RIGHT, R.id.guide_pre_right, ConstraintSet.LEFT);
                redUprightLayout.connect(R.id.position_bot, ConstraintSet.LEFT, R.id.guide_pre_mid_left, ConstraintSet.RIGHT);
                redUprightLayout.connect(R.id.position_bot, ConstraintSet.RIGHT, R.id.guide_pre_right, ConstraintSet.LEFT);

                // The images fill the strip between guide_pre_left and guide_pre_mid_left, beside
                // the buttons.
                redUprightLayout.connect(R.id.preMatchTrenchTop, ConstraintSet.LEFT, R.id.guide_pre_left, ConstraintSet.RIGHT);
                redUprightLayout.connect(R.id.preMatchTrenchTop, ConstraintSet.RIGHT, R.id.guide_pre_mid_left, ConstraintSet.LEFT);
                redUprightLayout.connect(R.id.preMatchBumpTop, ConstraintSet.LEFT, R.id.guide_pre_left, ConstraintSet.RIGHT);
                redUprightLayout.connect(R.id.preMatchBumpTop, ConstraintSet.RIGHT, R.id.guide_pre_mid_left, ConstraintSet.LEFT);
                redUprightLayout.connect(R.id.preMatchHub, ConstraintSet.LEFT, R.id.guide_pre_left, ConstraintSet.RIGHT);
                redUprightLayout.connect(R.id.preMatchHub, ConstraintSet.RIGHT, R.id.guide_pre_mid_left, ConstraintSet.LEFT);
                redUprightLayout.connect(R.id.preMatchBumpBot, ConstraintSet.LEFT, R.id.guide_pre_left, ConstraintSet.RIGHT);
                redUprightLayout.connect(R.id.preMatchBumpBot, ConstraintSet.RIGHT, R.id.guide_pre_mid_left, ConstraintSet.LEFT);
                redUprightLayout.connect(R.id.preMatchTrenchBot, ConstraintSet.LEFT, R.id.guide_pre_left, ConstraintSet.RIGHT);
                redUprightLayout.connect(R.id.preMatchTrenchBot, ConstraintSet.RIGHT, R.id.guide_pre_mid_left, ConstraintSet.LEFT);
            }

            // Applied on every restore, whether the arrangement was just built or reused, because
            // preMatchLayout may still hold another branch's constraints.
            redUprightLayout.applyTo(preMatchLayout);

            // Which images show the scoring pieces depends on the branch. Here the top trench and
            // bump score and the bottom ones do not.
            trenchTopImage.setImageResource(R.drawable.blue_trench_scoring);
            bumpTopImage.setImageResource(R.drawable.blue_bump_scoring);
            hubImage.setImageResource(R.drawable.blue_hub);
            bumpBotImage.setImageResource(R.drawable.blue_bump_noscore);
            trenchBotImage.setImageResource(R.drawable.blue_trench_noscore);

            // Rotation is set on every pass, not just when it changes, because an earlier branch
            // may have left the images at the other angle.
            trenchTopImage.setRotation(180.0f);
            bumpTopImage.setRotation(180.0f);
            hubImage.setRotation(180.0f);
            bumpBotImage.setRotation(180.0f);
            trenchBotImage.setRotation(180.0f);

        } else if (AllianceChecker.isRedAlliance(alliance) && !isRedLeft) {
            // Red alliance with red on the right: the mirror of the first branch, with buttons on
            // the left between guide_pre_left and guide_pre_mid_right and images on the right.
            isFlipped = true;

            if (redRotatedLayout == null) {
                redRotatedLayout = new ConstraintSet();
                redRotatedLayout.clone(preMatchLayout);

                redRotatedLayout.connect(R.id.position_top, ConstraintSet.LEFT, R.id.guide_pre_left, ConstraintSet.RIGHT);
                redRotatedLayout.connect(R.id.position_top, ConstraintSet.RIGHT, R.id.guide_pre_mid_right, ConstraintSet.LEFT);
                redRotatedLayout.connect(R.id.position_mid_top, ConstraintSet.LEFT, R.id.guide_pre_left, ConstraintSet.RIGHT);
                redRotatedLayout.connect(R.id.position_mid_top, ConstraintSet.RIGHT, R.id.guide_pre_mid_right, ConstraintSet.LEFT);
                redRotatedLayout.connect(R.id.position_mid, ConstraintSet.LEFT, R.id.guide_pre_left, ConstraintSet.RIGHT);
                redRotatedLayout.connect(R.id.position_mid, ConstraintSet.RIGHT, R.id.guide_pre_mid_right, ConstraintSet.LEFT);
                redRotatedLayout.connect(R.id.position_mid_bot, ConstraintSet.LEFT, R.id.guide_pre_left, ConstraintSet.RIGHT);
                redRotatedLayout.connect(R.id.position_mid_bot, ConstraintSet.RIGHT, R.id.guide_pre_mid_right, ConstraintSet.LEFT);
                redRotatedLayout.connect(R.id.position_bot, ConstraintSet.LEFT, R.id.guide_pre_left, ConstraintSet.RIGHT);
                redRotatedLayout.connect(R.id.position_bot, ConstraintSet.RIGHT, R.id.guide_pre_mid_right, ConstraintSet.LEFT);

                redRotatedLayout.connect(R.id.preMatchTrenchTop, ConstraintSet.LEFT, R.id.guide_pre_mid_right, ConstraintSet.RIGHT);
                redRotatedLayout.connect(R.id.preMatchTrenchTop, ConstraintSet.RIGHT, R.id.guide_pre_right, ConstraintSet.LEFT);
                redRotatedLayout.connect(R.id.preMatchBumpTop, ConstraintSet.LEFT, R.id.guide_pre_mid_right, ConstraintSet.RIGHT);
                redRotatedLayout.connect(R.id.preMatchBumpTop, ConstraintSet.RIGHT, R.id.guide_pre_right, ConstraintSet.LEFT);
                redRotatedLayout.connect(R.id.preMatchHub, ConstraintSet.LEFT, R.id.guide_pre_mid_right, ConstraintSet.RIGHT);
                redRotatedLayout.connect(R.id.preMatchHub, ConstraintSet.RIGHT, R.id.guide_pre_right, ConstraintSet.LEFT);
                redRotatedLayout.connect(R.id.preMatchBumpBot, ConstraintSet.LEFT, R.id.guide_pre_mid_right, ConstraintSet.RIGHT);
                redRotatedLayout.connect(R.id.preMatchBumpBot, ConstraintSet.RIGHT, R.id.guide_pre_right, ConstraintSet.LEFT);
                redRotatedLayout.connect(R.id.preMatchTrenchBot, ConstraintSet.LEFT, R.id.guide_pre_mid_right, ConstraintSet.RIGHT);
                redRotatedLayout.connect(R.id.preMatchTrenchBot, ConstraintSet.RIGHT, R.id.guide_pre_right, ConstraintSet.LEFT);
            }

            redRotatedLayout.applyTo(preMatchLayout);

            // The scoring images are swapped to the bottom rows here, and the rotation below is 0.
            trenchTopImage.setImageResource(R.drawable.blue_trench_noscore);
            bumpTopImage.setImageResource(R.drawable.blue_bump_noscore);
            hubImage.setImageResource(R.drawable.blue_hub);
            bumpBotImage.setImageResource(R.drawable.blue_bump_scoring);
            trenchBotImage.setImageResource(R.drawable.blue_trench_scoring);

            trenchTopImage.setRotation(0.0f);
            bumpTopImage.setRotation(0.0f);
            hubImage.setRotation(0.0f);
            bumpBotImage.setRotation(0.0f);
            trenchBotImage.setRotation(0.0f);

        } else if (!AllianceChecker.isRedAlliance(alliance) && isRedLeft) {
            // Blue alliance with red on the left uses the same column placement as the red-right
            // branch and is also flipped. It shows red images with scoring at the top, rotated 180
            // degrees.
            isFlipped = true;

            if (blueRotatedLayout == null) {
                blueRotatedLayout = new ConstraintSet();
                blueRotatedLayout.clone(preMatchLayout);

                blueRotatedLayout.connect(R.id.position_top, ConstraintSet.LEFT, R.id.guide_pre_left, ConstraintSet.RIGHT);
                blueRotatedLayout.connect(R.id.position_top, ConstraintSet.RIGHT, R.id.guide_pre_mid_right, ConstraintSet.LEFT);
                blueRotatedLayout.connect(R.id.position_mid_top, ConstraintSet.LEFT, R.id.guide_pre_left, ConstraintSet.RIGHT);
                blueRotatedLayout.connect(R.id.position_mid_top, ConstraintSet.RIGHT, R.id.guide_pre_mid_right, ConstraintSet.LEFT);
                blueRotatedLayout.connect(R.id.position_mid, ConstraintSet.LEFT, R.id.guide_pre_left, ConstraintSet.RIGHT);
                blueRotatedLayout.connect(R.id.position_mid, ConstraintSet.RIGHT, R.id.guide_pre_mid_right, ConstraintSet.LEFT);
                blueRotatedLayout.connect(R.id.position_mid_bot, ConstraintSet.LEFT, R.id.guide_pre_left, ConstraintSet.RIGHT);
                blueRotatedLayout.connect(R.id.position_mid_bot, ConstraintSet.RIGHT, R.id.guide_pre_mid_right, ConstraintSet.LEFT);
                blueRotatedLayout.connect(R.id.position_bot, ConstraintSet.LEFT, R.id.guide_pre_left, ConstraintSet.RIGHT);
                blueRotatedLayout.connect(R.id.position_bot, ConstraintSet.RIGHT, R.id.guide_pre_mid_right, ConstraintSet.LEFT);

                blueRotatedLayout.connect(R.id.preMatchTrenchTop, ConstraintSet.LEFT, R.id.guide_pre_mid_right, ConstraintSet.RIGHT);
                blueRotatedLayout.connect(R.id.preMatchTrenchTop, ConstraintSet.RIGHT, R.id.guide_pre_right, ConstraintSet.LEFT);
                blueRotatedLayout.connect(R.id.preMatchBumpTop, ConstraintSet.LEFT, R.id.guide_pre_mid_right, ConstraintSet.RIGHT);
                blueRotatedLayout.connect(R.id.preMatchBumpTop, ConstraintSet.RIGHT, R.id.guide_pre_right, ConstraintSet.LEFT);
                blueRotatedLayout.connect(R.id.preMatchHub, ConstraintSet.LEFT, R.id.guide_pre_mid_right, ConstraintSet.RIGHT);
                blueRotatedLayout.connect(R.id.preMatchHub, ConstraintSet.RIGHT, R.id.guide_pre_right, ConstraintSet.LEFT);
                blueRotatedLayout.connect(R.id.preMatchBumpBot, ConstraintSet.LEFT, R.id.guide_pre_mid_right, ConstraintSet.RIGHT);
                blueRotatedLayout.connect(R.id.preMatchBumpBot, ConstraintSet.RIGHT, R.id.guide_pre_right, ConstraintSet.LEFT);
                blueRotatedLayout.connect(R.id.preMatchTrenchBot, ConstraintSet.LEFT, R.id.guide_pre_mid_right, ConstraintSet.RIGHT);
                blueRotatedLayout.connect(R.id.preMatchTrenchBot, ConstraintSet.RIGHT, R.id.guide_pre_right, ConstraintSet.LEFT);
            }

            blueRotatedLayout.applyTo(preMatchLayout);

            // Same pattern as the red-left branch but with the red image set, since the opposing
            // side is drawn.
            trenchTopImage.setImageResource(R.drawable.red_trench_scoring);
            bumpTopImage.setImageResource(R.drawable.red_bump_scoring);
            hubImage.setImageResource(R.drawable.red_hub);
            bumpBotImage.setImageResource(R.drawable.red_bump_noscore);
            trenchBotImage.setImageResource(R.drawable.red_trench_noscore);

            trenchTopImage.setRotation(180.0f);
            bumpTopImage.setRotation(180.0f);
            hubImage.setRotation(180.0f);
            bumpBotImage.setRotation(180.0f);
            trenchBotImage.setRotation(180.0f);

        } else {
            // Reached by any alliance that isRedAlliance rejects when red is on the right. It is
            // unflipped, with buttons on the right and red images scoring at the bottom at
            // rotation 0.
            isFlipped = false;

            if (blueUprightLayout == null) {
                blueUprightLayout = new ConstraintSet();
                blueUprightLayout.clone(preMatchLayout);

                blueUprightLayout.connect(R.id.position_top, ConstraintSet.LEFT, R.id.guide_pre_mid_left, ConstraintSet.RIGHT);
                blueUprightLayout.connect(R.id.position_top, ConstraintSet.RIGHT, R.id.guide_pre_right, ConstraintSet.LEFT);
                blueUprightLayout.connect(R.id.position_mid_top, ConstraintSet.LEFT, R.id.guide_pre_mid_left, ConstraintSet.RIGHT);
                blueUprightLayout.connect(R.id.position_mid_top, ConstraintSet.RIGHT, R.id.guide_pre_right, ConstraintSet.LEFT);
                blueUprightLayout.connect(R.id.position_mid, ConstraintSet.LEFT, R.id.guide_pre_mid_left, ConstraintSet.RIGHT);
                blueUprightLayout.connect(R.id.position_mid, ConstraintSet.RIGHT, R.id.guide_pre_right, ConstraintSet.LEFT);
                blueUprightLayout.connect(R.id.position_mid_bot, ConstraintSet.LEFT, R.id.guide_pre_mid_left, ConstraintSet.RIGHT);
                blueUprightLayout.connect(R.id.position_mid_bot, ConstraintSet.RIGHT, R.id.guide_pre_right, ConstraintSet.LEFT);
                blueUprightLayout.connect(R.id.position_bot, ConstraintSet.LEFT, R.id.guide_pre_mid_left, ConstraintSet.RIGHT);
                blueUprightLayout.connect(R.id.position_bot, ConstraintSet.RIGHT, R.id.guide_pre_right, ConstraintSet.LEFT);

                blueUprightLayout.connect(R.id.preMatchTrenchTop, ConstraintSet.LEFT, R.id.guide_pre_left, ConstraintSet.RIGHT);
                blueUprightLayout.connect(R.id.preMatchTrenchTop, ConstraintSet.RIGHT, R.id.guide_pre_mid_left, ConstraintSet.LEFT);
                blueUprightLayout.connect(R.id.preMatchBumpTop, ConstraintSet.LEFT, R.id.guide_pre_left, ConstraintSet.RIGHT);
                blueUprightLayout.connect(R.id.preMatchBumpTop, ConstraintSet.RIGHT, R.id.guide_pre_mid_left, ConstraintSet.LEFT);
                blueUprightLayout.connect(R.id.preMatchHub, ConstraintSet.LEFT, R.id.guide_pre_left, ConstraintSet.RIGHT);
                blueUprightLayout.connect(R.id.preMatchHub, ConstraintSet.RIGHT, R.id.guide_pre_mid_left, ConstraintSet.LEFT);
                blueUprightLayout.connect(R.id.preMatchBumpBot, ConstraintSet.LEFT, R.id.guide_pre_left, ConstraintSet.RIGHT);
                blueUprightLayout.connect(R.id.preMatchBumpBot, ConstraintSet.RIGHT, R.id.guide_pre_mid_left, ConstraintSet.LEFT);
                blueUprightLayout.connect(R.id.preMatchTrenchBot, ConstraintSet.LEFT, R.id.guide_pre_left, ConstraintSet.RIGHT);
                blueUprightLayout.connect(R.id.preMatchTrenchBot, ConstraintSet.RIGHT, R.id.guide_pre_mid_left, ConstraintSet.LEFT);
            }

            blueUprightLayout
                .applyTo(preMatchLayout);

            // Mirrors the red-right branch's image choice: no scoring on top, scoring at the
            // bottom.
            trenchTopImage.setImageResource(R.drawable.red_trench_noscore);
            bumpTopImage.setImageResource(R.drawable.red_bump_noscore);
            hubImage.setImageResource(R.drawable.red_hub);
            bumpBotImage.setImageResource(R.drawable.red_bump_scoring);
            trenchBotImage.setImageResource(R.drawable.red_trench_scoring);

            trenchTopImage.setRotation(0.0f);
            bumpTopImage.setRotation(0.0f);
            hubImage.setRotation(0.0f);
            bumpBotImage.setRotation(0.0f);
            trenchBotImage.setRotation(0.0f);
        }

        // Runs for all five buttons before the target filter below, so the target button's colour
        // filter is always the last one set.
        ButtonHighlighter.clearHighlight(positionTopButton);
        ButtonHighlighter.clearHighlight(positionMidTopButton);
        ButtonHighlighter.clearHighlight(positionMidButton);
        ButtonHighlighter.clearHighlight(positionMidBotButton);
        ButtonHighlighter.clearHighlight(positionBotButton);

        // A null target, or a name not listed below, leaves every button without the highlight
        // filter. "hub" always maps to the middle button.
        if (highlightState.startPosition != null) {
            switch (highlightState.startPosition) {
                case "hub":
                    positionMidButton.getBackground().setColorFilter(highlightColor, highlightMode);
                    break;
                // Left and right are mapped through isFlipped. For example, a blue alliance with
                // "redLeft" true sets isFlipped to true, so "trench_left" tints positionTopButton.
                // With red on the left, isFlipped is false and it tints positionBotButton.
                case "trench_left":
                    if (isFlipped) {
                        positionTopButton.getBackground().setColorFilter(highlightColor, highlightMode);
                    } else {
                        positionBotButton.getBackground().setColorFilter(highlightColor, highlightMode);
                    }
                    break;
                case "trench_right":
                    if (isFlipped) {
                        positionBotButton.getBackground().setColorFilter(highlightColor, highlightMode);
                    } else {
                        positionTopButton.getBackground().setColorFilter(highlightColor, highlightMode);
                    }
                    break;
                // Bumps follow the same mirroring one row in from the trenches. "bump_left" gives
                // mid-top when flipped and mid-bottom otherwise, and "bump_right" gives the
                // reverse.
                case "bump_left":
                    if (isFlipped) {
                        positionMidTopButton.getBackground().setColorFilter(highlightColor, highlightMode);
                    } else {
                        positionMidBotButton.getBackground().setColorFilter(highlightColor, highlightMode);
                    }
                    break;
                case "bump_right":
                    if (isFlipped) {
                        positionMidBotButton.getBackground().setColorFilter(highlightColor, highlightMode);
                    } else {
                        positionMidTopButton.getBackground().setColorFilter(highlightColor, highlightMode);
                    }
                    break;
            }
        }

        // Binds fresh listeners after every full restore, replacing the ones set in onViewCreated,
        // with the same indices 0 to 4 as before.
        bindClickListeners();
    }
}
