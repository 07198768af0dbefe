/*
 * Drives the autonomous-period scouting screen: two toggle buttons, four counters each backed by a
 * spinner and a +1 button, and eight tappable note images, all reading and writing one working
 * MatchStatsStruct held by the fragment. Data comes in through loadData, which copies it into that
 * working struct and, once the view exists and is marked displayed, redraws every control. Data
 * goes out through saveData, which pulls the spinner positions into the working struct and passes
 * it to MatchStatsYearly.copyAuto. Toggle and note taps change the working struct at once, while
 * counts live only in the spinners until saveData runs. Each load also rearranges the layout with
 * one of four lazily built ConstraintSets and mirrors the field art, chosen from the scouted
 * position and the red-on-left preference.
 */
package org.valvavik.yearly;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;

import org.valvavik.database.MatchStatsStruct;
import org.dorvotor.scouting.MatchFragment;
import org.dorvotor.scouting.OnIncrementListener;
import org.dorvotor.scouting.Prefs;
import org.dorvotor.scouting.R;
import org.dorvotor.scouting.SuperImageButton;
import org.dorvotor.scouting.TransparentImageButton;

/**
 * The lifecycle hooks keep the working struct and the screen in step. onResume redraws the screen
 * from the struct and onPause captures spinner values into it, so the counts survive the fragment
 * being paused and resumed.
 */
public class AutoMatchFragment extends MatchFragment {
    /**
     * Root ConstraintLayout of the inflated view. Every ConstraintSet is cloned from it and
     * applied back to it, so it must be looked up before updateSide runs.
     */
    private ConstraintLayout mainLayout;

    /* INIT */
    private final MatchStatsStruct tempData = new MatchStatsStruct();

    /**
     * Foreground drawn over the leave and autostop buttons when their flag is true; a null
     * foreground means false. It stays null if no activity was attached when the references were
     * gathered, and then both states look the same.
     */
    private Drawable checkmarks;

    /**
     * These toggle buttons hold no state of their own. The flags live in tempData, and the
     * checkmark foreground is redrawn after every flip.
     */
    private Button leaveB, autostopB;
    /**
     * Each +1 button is paired with the spinner of the same name. The spinner's selected position
     * is the count itself, so position 3 means three.
     */
    private Button speakerScoreB, speakerMissB;
    private Spinner speakerScoreS, speakerMissS;
    private Button ampScoreB, ampMissB;
    private Spinner ampScoreS, ampMissS;
    /**
     * The field background and the eight note buttons share one horizontal and one vertical scale,
     * so the notes stay over the matching spots on the art when it is mirrored.
     */
    private SuperImageButton imgField;
    private TransparentImageButton imgWingAmp, imgWingMid, imgWingStage, imgCen1Amp, imgCen2, imgCen3, imgCen4, imgCen5Tbl;
    /**
     * Amp and speaker art are swapped between red and blue drawables by alliance. The constraint
     * sets move them, but they are never mirrored.
     */
    private ImageView ampI, speakerI;

    /**
     * One ConstraintSet per alliance-and-side case. Each is built on first use and kept for the
     * fragment's lifetime, so a later side change only reapplies a cached set.
     */
    private ConstraintSet bottom_rightC = null, bottom_leftC = null, top_rightC = null, top_leftC = null;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay public and take no parameters; callers create instances through newInstance.
     */
    public AutoMatchFragment() {
        // Required empty public constructor
    }

    /**
     * Factory method to create a new instance of this fragment.
     *
     * @return A new instance of AutoMatchFragment.
     */
    public static AutoMatchFragment newInstance() {
        // No arguments bundle is attached; all state arrives later through loadData.
        return new AutoMatchFragment();
    }

    /* START LIFECYCLE METHODS */
    @Override
    public void onCreate( final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself; attaching it here as well would add it twice.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_auto, container, false);
    }



    /**
     * Order matters here. Views must be looked up before anything touches them, and the displayed
     * flag must be set before listeners are wired so that the guards in loadData and saveData pass
     * once data arrives. The screen is not filled here; the following onResume does that through
     * loadData.
     */
    @Override
    public void onViewCreated( final View view, final Bundle savedInstanceState) {
        getBaseGUIRefs(view);

        setDisplayed(true);

        setListeners();
    }
    /* END LIFECYCLE METHODS */




    @Override
    public void onResume() {
        super.onResume();

        // Passes the fragment's own working struct, so the views are redrawn from state it already
        // holds, including anything loadData stored while no view existed. This also reapplies the
        // side layout, which picks up preference changes made while the fragment was paused.
        loadData(tempData);
    }



    @Override
    public void onPause() {
        super.onPause();

        // Runs before the view can go away, so the spinner counts, which are kept only in the
        // spinners, land in tempData. Passing tempData as the target keeps the capture inside this
        // fragment.
        saveData(tempData);
    }



    @Override
    public void saveData(final MatchStatsStruct data) {
        // Without a view, or while not displayed, the spinners cannot be read, so nothing is
        // written and the caller's struct keeps its previous auto values.
        if (getView() == null || !getDisplayed()) {
            return;
        }

        // Spinner positions become counts here and nowhere else. The toggle and note flags were
        // already written to tempData by their click handlers.
        tempData.auto_speaker_score = speakerScoreS.getSelectedItemPosition();
        tempData.auto_speaker_miss = speakerMissS.getSelectedItemPosition();

        tempData.auto_amp_score = ampScoreS.getSelectedItemPosition();
        tempData.auto_amp_miss = ampMissS.getSelectedItemPosition();

        // The caller's struct is filled only through MatchStatsYearly.copyAuto from the working
        // copy; nothing in this method writes to it directly.
        MatchStatsYearly.copyAuto(tempData, data);
    }



    @Override
    public void loadData(final MatchStatsStruct data) {
        // The copy happens before the view check, so data delivered before the view exists, or
        // while the screen is hidden, is kept and shown on the next load.
        tempData.copyFrom(data);

        final View view = getView();

        if (view == null || !getDisplayed()) {
            return;
        }

        // Side and alliance may have changed since the last load, so the layout and art are
        // rebuilt every time rather than once at view creation.
        updateSide(view);

        // Listeners are set again on each load. setOnClickListener replaces the previous listener,
        // so a tap still toggles only once, and the increment listeners are rebuilt against the
        // current spinners.
        setListeners();

        final FragmentActivity currentActivity = getActivity();

        // Without an activity the rest is skipped, and the controls keep whatever they last
        // showed.
        if(currentActivity == null) {
            return;
        }


        // Fill checkboxes
        leaveB.setForeground(tempData.auto_leave ? checkmarks : null);
        autostopB.setForeground(tempData.auto_stop ? checkmarks : null);


        // Each note image shows the selected or deselected drawable for its flag. This is the same
        // pair noteTapped uses, so a reload and a tap always agree.
        imgWingAmp.setImageResource(tempData.auto_wing_amp_acq ? R.drawable.note_wing_1_btm_selected : R.drawable.note_wing_1_btm_deselected);
        imgWingMid.setImageResource(tempData.auto_wing_mid_acq ? R.drawable.note_wing_2_selected : R.drawable.note_wing_2_deselected);
        imgWingStage.setImageResource(tempData.auto_wing_stage_acq ? R.drawable.note_wing_3_cen_selected : R.drawable.note_wing_3_cen_deselected);

        imgCen1Amp.setImageResource(tempData.auto_center_1_amp_acq ? R.drawable.note_cen_1_btm_selected : R.drawable.note_cen_1_btm_deselected);
        imgCen2.setImageResource(tempData.auto_center_2_acq ? R.drawable.note_cen_2_selected : R.drawable.note_cen_2_deselected);
        imgCen3.setImageResource(tempData.auto_center_3_acq ? R.drawable.note_cen_3_selected : R.drawable.note_cen_3_deselected);
        imgCen4.setImageResource(tempData.auto_center_4_acq ? R.drawable.note_cen_4_selected : R.drawable.note_cen_4_deselected);
        imgCen5Tbl.setImageResource(tempData.auto_center_5_tbl_acq ? R.drawable.note_cen_5_top_selected : R.drawable.note_cen_5_top_deselected);

        // Counts are restored as spinner positions; a count of 0 selects the first entry of the
        // numbers array.
        speakerScoreS.setSelection(tempData.auto_speaker_score);
        speakerMissS.setSelection(tempData.auto_speaker_miss);

        ampScoreS.setSelection(tempData.auto_amp_score);
        ampMissS.setSelection(tempData.auto_amp_miss);
    }



    /**
     * Chooses among four layouts from two inputs: the alliance, taken as blue only when the
     * position string contains "Blue", and the red-on-left preference, which defaults to true.
     * Blue on the left gives the top-left set with both mirrors; red on the left gives bottom-left
     * with a horizontal mirror; blue on the right gives bottom-right with no mirror; red on the
     * right gives top-right with a vertical flip. Example: "Blue 2" with red on the left fails
     * both tests of the condition, so blue is on the right and the art is shown as drawn.
     */
    private void updateSide(final View view) {
        final FragmentActivity currentActivity = getActivity();

        // Check for switched side
        final boolean redLeft = Prefs.getRedLeft(currentActivity, true);

        final String position;
        // A MatchActivity host supplies the position being scouted. Any other host falls back to
        // the saved preference, which defaults to "Red 1".
        if(currentActivity instanceof MatchActivity) {
            final MatchActivity matchActivity = (MatchActivity)currentActivity;
            position = matchActivity.getPosition();
        } else {
            position = Prefs.getPosition(currentActivity, "Red 1");
        }

        // The defaults are a horizontal mirror and no vertical flip, which are the values the
        // red-on-left case keeps; every other branch overrides what it needs. A scale of -1
        // mirrors a view about its centre, and 1 leaves it as drawn.
        float flipHorizontal = -1.0f;
        float flipVertical = 1.0f;

        // Change constraints if necessary
        if (position.contains("Blue") && !redLeft ||
                !position.contains("Blue") && redLeft) {
            // Chosen alliance is on the left
            if(position.contains("Blue")) {
                // Built lazily because cloning needs mainLayout, which exists only after the view
                // has been created.
                if(top_leftC == null) {
                    configureTopLeftConstraints();
                }

                top_leftC.applyTo(mainLayout);

                // Blue on the left keeps the default horizontal mirror and also flips vertically,
                // so both scales end at -1.
                flipVertical = -1.0f;
            } else {
                if(bottom_leftC == null) {
                    configureBottomLeftConstraints();
                }

                bottom_leftC.applyTo(mainLayout);
            }
        } else {
            // Chosen alliance is on the right
            if(position.contains("Blue")) {
                if(bottom_rightC == null) {
                    configureBottomRightConstraints();
                }

                bottom_rightC.applyTo(mainLayout);

                // Blue on the right is the only case with both scales at 1, so the art appears
                // exactly as drawn.
                flipHorizontal = 1.0f;
            } else {
                if(top_rightC == null) {
                    configureTopRightConstraints();
                }

                top_rightC.applyTo(mainLayout);

                // Red on the right cancels the horizontal mirror and keeps only the vertical flip.
                flipVertical = -1.0f;
                flipHorizontal = 1.0f;
            }
        }

        // The scales are set on the field and on every note button together. Leaving one out would
        // put that note over the wrong spot of the mirrored field.
        imgField.setScaleX(flipHorizontal);
        imgWingAmp.setScaleX(flipHorizontal);
        imgWingMid.setScaleX(flipHorizontal);
        imgWingStage.setScaleX(flipHorizontal);
        imgCen1Amp.setScaleX(flipHorizontal);
        imgCen2.setScaleX(flipHorizontal);
        imgCen3.setScaleX(flipHorizontal);
        imgCen4.setScaleX(flipHorizontal);
        imgCen5Tbl.setScaleX(flipHorizontal);

        imgField.setScaleY(flipVertical);
        imgWingAmp.setScaleY(flipVertical);
        imgWingMid.setScaleY(flipVertical);
        imgWingStage.setScaleY(flipVertical);
        imgCen1Amp.setScaleY(flipVertical);
        imgCen2.setScaleY(flipVertical);
        imgCen3.setScaleY(flipVertical);
        imgCen4.setScaleY(flipVertical);
        imgCen5Tbl.setScaleY(flipVertical);

        // The art is chosen by alliance only, independent of side, using the same "Blue" substring
        // test.
        if(position.contains("Blue")) {
            imgField.setImageResource(R.drawable.halffield_blue_isolated);
            ampI.setImageResource(R.drawable.field_amp_blue);
            speakerI.setImageResource(R.drawable.field_speaker_blue);
        } else {
            imgField.setImageResource(R.drawable.halffield_red_isolated);
            ampI.setImageResource(R.drawable.field_amp_red);
            speakerI.setImageResource(R.drawable.field_speaker_red);
        }
    }



    /**
     * Must run before any other method touches a view field, since all of them assume these
     * lookups succeeded. It also attaches the spinner adapter, so counts can only be selected
     * after this has run.
     */
    private void getBaseGUIRefs(final View view) {
        mainLayout = view.findViewById(R.id.layout_auto_main);

        /* BUTTONS/OTHER */
        leaveB = view.findViewById(R.id.button_auto_leave);
        autostopB = view.findViewById(R.id.button_auto_autostop);

        speakerScoreB = view.findViewById(R.id.button_auto_speaker_score);
        speakerScoreS = view.findViewById(R.id.spinner_auto_speaker_score);

        speakerMissB = view.findViewById(R.id.button_auto_speaker_miss);
        speakerMissS = view.findViewById(R.id.spinner_auto_speaker_miss);

        ampScoreB = view.findViewById(R.id.button_auto_amp_score);
        ampMissB = view.findViewById(R.id.button_auto_amp_miss);
        ampScoreS = view.findViewById(R.id.spinner_auto_amp_score);
        ampMissS = view.findViewById(R.id.spinner_auto_amp_miss);

        // Resolved once per view creation and only when an activity is attached; a null here means
        // the toggles never show a checkmark.
        checkmarks = getActivity() == null ? null : AppCompatResources.getDrawable(getActivity(), R.drawable.icon_awesome_check_double);

        leaveB = view.findViewById(R.id.button_auto_leave);
        autostopB = view.findViewById(R.id.button_auto_autostop);
        imgField = view.findViewById(R.id.imageField);
        imgWingAmp = view.findViewById(R.id.imageWingAmp);
        imgWingMid = view.findViewById(R.id.imageWingMid);
        imgWingStage = view.findViewById(R.id.imageWingStage);
        imgCen1Amp = view.findViewById(R.id.imageCen1Amp);
        imgCen2 = view.findViewById(R.id.imageCen2);
        imgCen3 = view.findViewById(R.id.imageCen3);
        imgCen4 = view.findViewById(R.id.imageCen4);
        imgCen5Tbl = view.findViewById(R.id.imageCen5Tbl);

        ampI = view.findViewById(R.id.imageAutoAmp);
        speakerI = view.findViewById(R.id.imageAutoSpeaker);

        /* Spinner setup */
        final ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(view.getContext(),
                R.array.numbers, R.layout.spinner_center_item);
        // One adapter built from the numbers array backs all four spinners, so every counter
        // offers the same range and no count can exceed the array's last index. The dropdown uses
        // the same centred item layout as the closed spinner.
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_center_item);
        speakerScoreS.setAdapter(spinnerAdapter);
        speakerMissS.setAdapter(spinnerAdapter);
        ampScoreS.setAdapter(spinnerAdapter);
        ampMissS.setAdapter(spinnerAdapter);
    }



    /**
     * Starts from a clone of mainLayout's current state, then resets every connection that differs
     * between cases. All four builders reconnect the same sides of the same views, so whichever
     * set was applied before a clone does not change the result for those sides. In this
     * arrangement the speaker column sits at the right, the field sits to its left, and the amp
     * row is below the field.
     */
    private void configureBottomRightConstraints() {
        bottom_rightC = new ConstraintSet();
        bottom_rightC.clone(mainLayout);

        // Blue is Chosen and Blue is on the Right
        bottom_rightC.connect(R.id.spinner_auto_speaker_score, ConstraintSet.LEFT, R.id.guide_auto_right, ConstraintSet.RIGHT);
        bottom_rightC.connect(R.id.spinner_auto_speaker_score, ConstraintSet.RIGHT, R.id.guide_auto_parent_right, ConstraintSet.LEFT);
        bottom_rightC.connect(R.id.button_auto_speaker_score, ConstraintSet.LEFT, R.id.guide_auto_right, ConstraintSet.RIGHT);
        bottom_rightC.connect(R.id.button_auto_speaker_score, ConstraintSet.RIGHT, R.id.guide_auto_parent_right, ConstraintSet.LEFT);
        bottom_rightC.connect(R.id.spinner_auto_speaker_miss, ConstraintSet.LEFT, R.id.guide_auto_right, ConstraintSet.RIGHT);
        bottom_rightC.connect(R.id.spinner_auto_speaker_miss, ConstraintSet.RIGHT, R.id.guide_auto_parent_right, ConstraintSet.LEFT);
        bottom_rightC.connect(R.id.button_auto_speaker_miss, ConstraintSet.LEFT, R.id.guide_auto_right, ConstraintSet.RIGHT);
        bottom_rightC.connect(R.id.button_auto_speaker_miss, ConstraintSet.RIGHT, R.id.guide_auto_parent_right, ConstraintSet.LEFT);
        bottom_rightC.connect(R.id.imageAutoSpeaker, ConstraintSet.LEFT, R.id.guide_auto_right, ConstraintSet.RIGHT);
        bottom_rightC.connect(R.id.imageAutoSpeaker, ConstraintSet.RIGHT, R.id.guide_auto_parent_right, ConstraintSet.LEFT);

        // The field and the note buttons share one box between the left parent guide and
        // guide_auto_right, so they overlap exactly and the notes stay aligned with the art.
        bottom_rightC.connect(R.id.imageField, ConstraintSet.LEFT, R.id.guide_auto_parent_left, ConstraintSet.RIGHT);
        bottom_rightC.connect(R.id.imageField, ConstraintSet.RIGHT, R.id.guide_auto_right, ConstraintSet.LEFT);
        bottom_rightC.connect(R.id.imageWingAmp, ConstraintSet.LEFT, R.id.guide_auto_parent_left, ConstraintSet.RIGHT);
        bottom_rightC.connect(R.id.imageWingAmp, ConstraintSet.RIGHT, R.id.guide_auto_right, ConstraintSet.LEFT);
        bottom_rightC.connect(R.id.imageWingMid, ConstraintSet.LEFT, R.id.guide_auto_parent_left, ConstraintSet.RIGHT);
        bottom_rightC.connect(R.id.imageWingMid, ConstraintSet.RIGHT, R.id.guide_auto_right, ConstraintSet.LEFT);
        bottom_rightC.connect(R.id.imageWingStage, ConstraintSet.LEFT, R.id.guide_auto_parent_left, ConstraintSet.RIGHT);
        bottom_rightC.connect(R.id.imageWingStage, ConstraintSet.RIGHT, R.id.guide_auto_right, ConstraintSet.LEFT);
        bottom_rightC.connect(R.id.imageCen1Amp, ConstraintSet.LEFT, R.id.guide_auto_parent_left, ConstraintSet.RIGHT);
        bottom_rightC.connect(R.id.imageCen1Amp, ConstraintSet.RIGHT, R.id.guide_auto_right, ConstraintSet.LEFT);
        bottom_rightC.connect(R.id.imageCen2, ConstraintSet.LEFT, R.id.guide_auto_parent_left, ConstraintSet.RIGHT);
        bottom_rightC.connect(R.id.imageCen2, ConstraintSet.RIGHT, R.id.guide_auto_right, ConstraintSet.LEFT);
        bottom_rightC.connect(R.id.imageCen3, ConstraintSet.LEFT, R.id.guide_auto_parent_left, ConstraintSet.RIGHT);
        bottom_rightC.connect(R.id.imageCen3, ConstraintSet.RIGHT, R.id.guide_auto_right, ConstraintSet.LEFT);
        bottom_rightC.connect(R.id.imageCen4, ConstraintSet.LEFT, R.id.guide_auto_parent_left, ConstraintSet.RIGHT);
        bottom_rightC.connect(R.id.imageCen4, ConstraintSet.RIGHT, R.id.guide_auto_right, ConstraintSet.LEFT);
        bottom_rightC.connect(R.id.imageCen5Tbl, ConstraintSet.LEFT, R.id.guide_auto_parent_left, ConstraintSet.RIGHT);
        bottom_rightC.connect(R.id.imageCen5Tbl, ConstraintSet.RIGHT, R.id.guide_auto_right, ConstraintSet.LEFT);

        // The amp controls sit in the strip between guide_auto_bottom and the bottom parent guide,
        // below the field. Their horizontal anchors come from the layout file, because no set
        // changes them.
        bottom_rightC.connect(R.id.button_auto_amp_score, ConstraintSet.TOP, R.id.guide_auto_bottom, ConstraintSet.BOTTOM);
        bottom_rightC.connect(R.id.button_auto_amp_score, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
        bottom_rightC.connect(R.id.spinner_auto_amp_score, ConstraintSet.TOP, R.id.guide_auto_bottom, ConstraintSet.BOTTOM);
        bottom_rightC.connect(R.id.spinner_auto_amp_score, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
        bottom_rightC.connect(R.id.button_auto_amp_miss, ConstraintSet.TOP, R.id.guide_auto_bottom, ConstraintSet.BOTTOM);
        bottom_rightC.connect(R.id.button_auto_amp_miss, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
        bottom_rightC.connect(R.id.spinner_auto_amp_miss, ConstraintSet.TOP, R.id.guide_auto_bottom, ConstraintSet.BOTTOM);
        bottom_rightC.connect(R.id.spinner_auto_amp_miss, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
        bottom_rightC.connect(R.id.imageAutoAmp, ConstraintSet.TOP, R.id.guide_auto_bottom, ConstraintSet.BOTTOM);
        bottom_rightC.connect(R.id.imageAutoAmp, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);

        // The speaker column runs from guide_auto_top to guide_auto_bottom. It is cut into four
        // stacked cells by guide_auto_top_speaker_1, guide_auto_center_horizontal and
        // guide_auto_top_speaker_2, holding in order the score spinner, score button, miss spinner
        // and miss button. The speaker image spans the whole column behind them.
        bottom_rightC.connect(R.id.spinner_auto_speaker_score, ConstraintSet.BOTTOM, R.id.guide_auto_top_speaker_1, ConstraintSet.TOP);
        bottom_rightC.connect(R.id.spinner_auto_speaker_score, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        bottom_rightC.connect(R.id.button_auto_speaker_score, ConstraintSet.BOTTOM, R.id.guide_auto_center_horizontal, ConstraintSet.TOP);
        bottom_rightC.connect(R.id.button_auto_speaker_score, ConstraintSet.TOP, R.id.guide_auto_top_speaker_1, ConstraintSet.BOTTOM);
        bottom_rightC.connect(R.id.spinner_auto_speaker_miss, ConstraintSet.BOTTOM, R.id.guide_auto_top_speaker_2, ConstraintSet.TOP);
        bottom_rightC.connect(R.id.spinner_auto_speaker_miss, ConstraintSet.TOP, R.id.guide_auto_center_horizontal, ConstraintSet.BOTTOM);
        bottom_rightC.connect(R.id.button_auto_speaker_miss, ConstraintSet.BOTTOM, R.id.guide_auto_bottom, ConstraintSet.TOP);
        bottom_rightC.connect(R.id.button_auto_speaker_miss, ConstraintSet.TOP, R.id.guide_auto_top_speaker_2, ConstraintSet.BOTTOM);
        bottom_rightC.connect(R.id.imageAutoSpeaker, ConstraintSet.BOTTOM, R.id.guide_auto_bottom, ConstraintSet.TOP);
        bottom_rightC.connect(R.id.imageAutoSpeaker, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);

        // The field and the notes fill the band between guide_auto_top and guide_auto_bottom,
        // which matches the height of the speaker column.
        bottom_rightC.connect(R.id.imageField, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        bottom_rightC.connect(R.id.imageField, ConstraintSet.BOTTOM, R.id.guide_auto_bottom, ConstraintSet.TOP);
        bottom_rightC.connect(R.id.imageWingAmp, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        bottom_rightC.connect(R.id.imageWingAmp, ConstraintSet.BOTTOM, R.id.guide_auto_bottom, ConstraintSet.TOP);
        bottom_rightC.connect(R.id.imageWingMid, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        bottom_rightC.connect(R.id.imageWingMid, ConstraintSet.BOTTOM, R.id.guide_auto_bottom, ConstraintSet.TOP);
        bottom_rightC.connect(R.id.imageWingStage, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        bottom_rightC.connect(R.id.imageWingStage, ConstraintSet.BOTTOM, R.id.guide_auto_bottom, ConstraintSet.TOP);
        bottom_rightC.connect(R.id.imageCen1Amp, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        bottom_rightC.connect(R.id.imageCen1Amp, ConstraintSet.BOTTOM, R.id.guide_auto_bottom, ConstraintSet.TOP);
        bottom_rightC.connect(R.id.imageCen2, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        bottom_rightC.connect(R.id.imageCen2, ConstraintSet.BOTTOM, R.id.guide_auto_bottom, ConstraintSet.TOP);
        bottom_rightC.connect(R.id.imageCen3, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        bottom_rightC.connect(R.id.imageCen3, ConstraintSet.BOTTOM, R.id.guide_auto_bottom, ConstraintSet.TOP);
        bottom_rightC.connect(R.id.imageCen4, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        bottom_rightC.connect(R.id.imageCen4, ConstraintSet.BOTTOM, R.id.guide_auto_bottom, ConstraintSet.TOP);
        bottom_rightC.connect(R.id.imageCen5Tbl, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        bottom_rightC.connect(R.id.imageCen5Tbl, ConstraintSet.BOTTOM, R.id.guide_auto_bottom, ConstraintSet.TOP);
    }



    /**
     * Swaps the horizontal anchors of the bottom-right set: the speaker column goes between the
     * left parent guide and guide_auto_left, and the field goes between guide_auto_left and the
     * right parent guide. The vertical anchors are identical to bottom-right, with the amp row
     * again below the field.
     */
    private void configureBottomLeftConstraints() {
        bottom_leftC = new ConstraintSet();
        bottom_leftC.clone(mainLayout);

        // Red is Chosen and Red is on the Left
        bottom_leftC.connect(R.id.spinner_auto_speaker_score, ConstraintSet.LEFT, R.id.guide_auto_parent_left, ConstraintSet.RIGHT);
        bottom_leftC.connect(R.id.spinner_auto_speaker_score, ConstraintSet.RIGHT, R.id.guide_auto_left, ConstraintSet.LEFT);
        bottom_leftC.connect(R.id.button_auto_speaker_score, ConstraintSet.LEFT, R.id.guide_auto_parent_left, ConstraintSet.RIGHT);
        bottom_leftC.connect(R.id.button_auto_speaker_score, ConstraintSet.RIGHT, R.id.guide_auto_left, ConstraintSet.LEFT);
        bottom_leftC.connect(R.id.spinner_auto_speaker_miss, ConstraintSet.LEFT, R.id.guide_auto_parent_left, ConstraintSet.RIGHT);
        bottom_leftC.connect(R.id.spinner_auto_speaker_miss, ConstraintSet.RIGHT, R.id.guide_auto_left, ConstraintSet.LEFT);
        bottom_leftC.connect(R.id.button_auto_speaker_miss, ConstraintSet.LEFT, R.id.guide_auto_parent_left, ConstraintSet.RIGHT);
        bottom_leftC.connect(R.id.button_auto_speaker_miss, ConstraintSet.RIGHT, R.id.guide_auto_left, ConstraintSet.LEFT);
        bottom_leftC.connect(R.id.imageAutoSpeaker, ConstraintSet.LEFT, R.id.guide_auto_parent_left, ConstraintSet.RIGHT);
        bottom_leftC.connect(R.id.imageAutoSpeaker, ConstraintSet.RIGHT, R.id.guide_auto_left, ConstraintSet.LEFT);

        // The field box now sits right of the speaker column; updateSide pairs this set with a
        // horizontal mirror of the art.
        bottom_leftC.connect(R.id.imageField, ConstraintSet.LEFT, R.id.guide_auto_left, ConstraintSet.RIGHT);
        bottom_leftC.connect(R.id.imageField, ConstraintSet.RIGHT, R.id.guide_auto_parent_right, ConstraintSet.LEFT);
        bottom_leftC.connect(R.id.imageWingAmp, ConstraintSet.LEFT, R.id.guide_auto_left, ConstraintSet.RIGHT);
        bottom_leftC.connect(R.id.imageWingAmp, ConstraintSet.RIGHT, R.id.guide_auto_parent_right, ConstraintSet.LEFT);
        bottom_leftC.connect(R.id.imageWingMid, ConstraintSet.LEFT, R.id.guide_auto_left, ConstraintSet.RIGHT);
        bottom_leftC.connect(R.id.imageWingMid, ConstraintSet.RIGHT, R.id.guide_auto_parent_right, ConstraintSet.LEFT);
        bottom_leftC.connect(R.id.imageWingStage, ConstraintSet.LEFT, R.id.guide_auto_left, ConstraintSet.RIGHT);
        bottom_leftC.connect(R.id.imageWingStage, ConstraintSet.RIGHT, R.id.guide_auto_parent_right, ConstraintSet.LEFT);
        bottom_leftC.connect(R.id.imageCen1Amp, ConstraintSet.LEFT, R.id.guide_auto_left, ConstraintSet.RIGHT);
        bottom_leftC.connect(R.id.imageCen1Amp, ConstraintSet.RIGHT, R.id.guide_auto_parent_right, ConstraintSet.LEFT);
        bottom_leftC.connect(R.id.imageCen2, ConstraintSet.LEFT, R.id.guide_auto_left, ConstraintSet.RIGHT);
        bottom_leftC.connect(R.id.imageCen2, ConstraintSet.RIGHT, R.id.guide_auto_parent_right, ConstraintSet.LEFT);
        bottom_leftC.connect(R.id.imageCen3, ConstraintSet.LEFT, R.id.guide_auto_left, ConstraintSet.RIGHT);
        bottom_leftC.connect(R.id.imageCen3, ConstraintSet.RIGHT, R.id.guide_auto_parent_right, ConstraintSet.LEFT);
        bottom_leftC.connect(R.id.imageCen4, ConstraintSet.LEFT, R.id.guide_auto_left, ConstraintSet.RIGHT);
        bottom_leftC.connect(R.id.imageCen4, ConstraintSet.RIGHT, R.id.guide_auto_parent_right, ConstraintSet.LEFT);
        bottom_leftC.connect(R.id.imageCen5Tbl, ConstraintSet.LEFT, R.id.guide_auto_left, ConstraintSet.RIGHT);
        bottom_leftC.connect(R.id.imageCen5Tbl, ConstraintSet.RIGHT, R.id.guide_auto_parent_right, ConstraintSet.LEFT);

        // The amp strip is the same below-field band used by the bottom-right set.
        bottom_leftC.connect(R.id.button_auto_amp_score, ConstraintSet.TOP, R.id.guide_auto_bottom, ConstraintSet.BOTTOM);
        bottom_leftC.connect(R.id.button_auto_amp_score, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
        bottom_leftC.connect(R.id.spinner_auto_amp_score, ConstraintSet.TOP, R.id.guide_auto_bottom, ConstraintSet.BOTTOM);
        bottom_leftC.connect(R.id.spinner_auto_amp_score, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
        bottom_leftC.connect(R.id.button_auto_amp_miss, ConstraintSet.TOP, R.id.guide_auto_bottom, ConstraintSet.BOTTOM);
        bottom_leftC.connect(R.id.button_auto_amp_miss, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
        bottom_leftC.connect(R.id.spinner_auto_amp_miss, ConstraintSet.TOP, R.id.guide_auto_bottom, ConstraintSet.BOTTOM);
        bottom_leftC.connect(R.id.spinner_auto_amp_miss, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
        bottom_leftC.connect(R.id.imageAutoAmp, ConstraintSet.TOP, R.id.guide_auto_bottom, ConstraintSet.BOTTOM);
        bottom_leftC.connect(R.id.imageAutoAmp, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);

        // The speaker cells use the same four guides as bottom-right, in the same top-to-bottom
        // order.
        bottom_leftC.connect(R.id.spinner_auto_speaker_score, ConstraintSet.BOTTOM, R.id.guide_auto_top_speaker_1, ConstraintSet.TOP);
        bottom_leftC.connect(R.id.spinner_auto_speaker_score, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        bottom_leftC.connect(R.id.button_auto_speaker_score, ConstraintSet.BOTTOM, R.id.guide_auto_center_horizontal, ConstraintSet.TOP);
        bottom_leftC.connect(R.id.button_auto_speaker_score, ConstraintSet.TOP, R.id.guide_auto_top_speaker_1, ConstraintSet.BOTTOM);
        bottom_leftC.connect(R.id.spinner_auto_speaker_miss, ConstraintSet.BOTTOM, R.id.guide_auto_top_speaker_2, ConstraintSet.TOP);
        bottom_leftC.connect(R.id.spinner_auto_speaker_miss, ConstraintSet.TOP, R.id.guide_auto_center_horizontal, ConstraintSet.BOTTOM);
        bottom_leftC.connect(R.id.button_auto_speaker_miss, ConstraintSet.BOTTOM, R.id.guide_auto_bottom, ConstraintSet.TOP);
        bottom_leftC.connect(R.id.button_auto_speaker_miss, ConstraintSet.TOP, R.id.guide_auto_top_speaker_2, ConstraintSet.BOTTOM);
        bottom_leftC.connect(R.id.imageAutoSpeaker, ConstraintSet.BOTTOM, R.id.guide_auto_bottom, ConstraintSet.TOP);
        bottom_leftC.connect(R.id.imageAutoSpeaker, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);

        bottom_leftC.connect(R.id.imageField, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        bottom_leftC.connect(R.id.imageField, ConstraintSet.BOTTOM, R.id.guide_auto_bottom, ConstraintSet.TOP);
        bottom_leftC.connect(R.id.imageWingAmp, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        bottom_leftC.connect(R.id.imageWingAmp, ConstraintSet.BOTTOM, R.id.guide_auto_bottom, ConstraintSet.TOP);
        bottom_leftC.connect(R.id.imageWingMid, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        bottom_leftC.connect(R.id.imageWingMid, ConstraintSet.BOTTOM, R.id.guide_auto_bottom, ConstraintSet.TOP);
        bottom_leftC.connect(R.id.imageWingStage, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        bottom_leftC.connect(R.id.imageWingStage, ConstraintSet.BOTTOM, R.id.guide_auto_bottom, ConstraintSet.TOP);
        bottom_leftC.connect(R.id.imageCen1Amp, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        bottom_leftC.connect(R.id.imageCen1Amp, ConstraintSet.BOTTOM, R.id.guide_auto_bottom, ConstraintSet.TOP);
        bottom_leftC.connect(R.id.imageCen2, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        bottom_leftC.connect(R.id.imageCen2, ConstraintSet.BOTTOM, R.id.guide_auto_bottom, ConstraintSet.TOP);
        bottom_leftC.connect(R.id.imageCen3, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        bottom_leftC.connect(R.id.imageCen3, ConstraintSet.BOTTOM, R.id.guide_auto_bottom, ConstraintSet.TOP);
        bottom_leftC.connect(R.id.imageCen4, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        bottom_leftC.connect(R.id.imageCen4, ConstraintSet.BOTTOM, R.id.guide_auto_bottom, ConstraintSet.TOP);
        bottom_leftC.connect(R.id.imageCen5Tbl, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        bottom_leftC.connect(R.id.imageCen5Tbl, ConstraintSet.BOTTOM, R.id.guide_auto_bottom, ConstraintSet.TOP);
    }



    /**
     * Uses the same horizontal anchors as bottom-right, but moves the amp row above the field,
     * into the strip between guide_auto_top and guide_auto_top_amp. Everything else then starts at
     * guide_auto_top_amp and runs down to the bottom parent guide.
     */
    private void configureTopRightConstraints() {
        top_rightC = new ConstraintSet();
        top_rightC.clone(mainLayout);

        // Red is Chosen and Red is on the Right
        top_rightC.connect(R.id.spinner_auto_speaker_score, ConstraintSet.LEFT, R.id.guide_auto_right, ConstraintSet.RIGHT);
        top_rightC.connect(R.id.spinner_auto_speaker_score, ConstraintSet.RIGHT, R.id.guide_auto_parent_right, ConstraintSet.LEFT);
        top_rightC.connect(R.id.button_auto_speaker_score, ConstraintSet.LEFT, R.id.guide_auto_right, ConstraintSet.RIGHT);
        top_rightC.connect(R.id.button_auto_speaker_score, ConstraintSet.RIGHT, R.id.guide_auto_parent_right, ConstraintSet.LEFT);
        top_rightC.connect(R.id.spinner_auto_speaker_miss, ConstraintSet.LEFT, R.id.guide_auto_right, ConstraintSet.RIGHT);
        top_rightC.connect(R.id.spinner_auto_speaker_miss, ConstraintSet.RIGHT, R.id.guide_auto_parent_right, ConstraintSet.LEFT);
        top_rightC.connect(R.id.button_auto_speaker_miss, ConstraintSet.LEFT, R.id.guide_auto_right, ConstraintSet.RIGHT);
        top_rightC.connect(R.id.button_auto_speaker_miss, ConstraintSet.RIGHT, R.id.guide_auto_parent_right, ConstraintSet.LEFT);
        top_rightC.connect(R.id.imageAutoSpeaker, ConstraintSet.LEFT, R.id.guide_auto_right, ConstraintSet.RIGHT);
        top_rightC.connect(R.id.imageAutoSpeaker, ConstraintSet.RIGHT, R.id.guide_auto_parent_right, ConstraintSet.LEFT);

        top_rightC.connect(R.id.imageField, ConstraintSet.LEFT, R.id.guide_auto_parent_left, ConstraintSet.RIGHT);
        top_rightC.connect(R.id.imageField, ConstraintSet.RIGHT, R.id.guide_auto_right, ConstraintSet.LEFT);
        top_rightC.connect(R.id.imageWingAmp, ConstraintSet.LEFT, R.id.guide_auto_parent_left, ConstraintSet.RIGHT);
        top_rightC.connect(R.id.imageWingAmp, ConstraintSet.RIGHT, R.id.guide_auto_right, ConstraintSet.LEFT);
        top_rightC.connect(R.id.imageWingMid, ConstraintSet.LEFT, R.id.guide_auto_parent_left, ConstraintSet.RIGHT);
        top_rightC.connect(R.id.imageWingMid, ConstraintSet.RIGHT, R.id.guide_auto_right, ConstraintSet.LEFT);
        top_rightC.connect(R.id.imageWingStage, ConstraintSet.LEFT, R.id.guide_auto_parent_left, ConstraintSet.RIGHT);
        top_rightC.connect(R.id.imageWingStage, ConstraintSet.RIGHT, R.id.guide_auto_right, ConstraintSet.LEFT);
        top_rightC.connect(R.id.imageCen1Amp, ConstraintSet.LEFT, R.id.guide_auto_parent_left, ConstraintSet.RIGHT);
        top_rightC.connect(R.id.imageCen1Amp, ConstraintSet.RIGHT, R.id.guide_auto_right, ConstraintSet.LEFT);
        top_rightC.connect(R.id.imageCen2, ConstraintSet.LEFT, R.id.guide_auto_parent_left, ConstraintSet.RIGHT);
        top_rightC.connect(R.id.imageCen2, ConstraintSet.RIGHT, R.id.guide_auto_right, ConstraintSet.LEFT);
        top_rightC.connect(R.id.imageCen3, ConstraintSet.LEFT, R.id.guide_auto_parent_left, ConstraintSet.RIGHT);
        top_rightC.connect(R.id.imageCen3, ConstraintSet.RIGHT, R.id.guide_auto_right, ConstraintSet.LEFT);
        top_rightC.connect(R.id.imageCen4, ConstraintSet.LEFT, R.id.guide_auto_parent_left, ConstraintSet.RIGHT);
        top_rightC.connect(R.id.imageCen4, ConstraintSet.RIGHT, R.id.guide_auto_right, ConstraintSet.LEFT);
        top_rightC.connect(R.id.imageCen5Tbl, ConstraintSet.LEFT, R.id.guide_auto_parent_left, ConstraintSet.RIGHT);
        top_rightC.connect(R.id.imageCen5Tbl, ConstraintSet.RIGHT, R.id.guide_auto_right, ConstraintSet.LEFT);

        // The amp strip sits above the field, the vertical opposite of the bottom sets; updateSide
        // pairs both top sets with a vertical flip of the art.
        top_rightC.connect(R.id.button_auto_amp_score, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        top_rightC.connect(R.id.button_auto_amp_score, ConstraintSet.BOTTOM, R.id.guide_auto_top_amp, ConstraintSet.TOP);
        top_rightC.connect(R.id.spinner_auto_amp_score, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        top_rightC.connect(R.id.spinner_auto_amp_score, ConstraintSet.BOTTOM, R.id.guide_auto_top_amp, ConstraintSet.TOP);
        top_rightC.connect(R.id.button_auto_amp_miss, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        top_rightC.connect(R.id.button_auto_amp_miss, ConstraintSet.BOTTOM, R.id.guide_auto_top_amp, ConstraintSet.TOP);
        top_rightC.connect(R.id.spinner_auto_amp_miss, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        top_rightC.connect(R.id.spinner_auto_amp_miss, ConstraintSet.BOTTOM, R.id.guide_auto_top_amp, ConstraintSet.TOP);
        top_rightC.connect(R.id.imageAutoAmp, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        top_rightC.connect(R.id.imageAutoAmp, ConstraintSet.BOTTOM, R.id.guide_auto_top_amp, ConstraintSet.TOP);

        // The speaker cells here are bounded by a different set of guides,
        // guide_auto_bot_speaker_1 to 3, and the last cell ends at the bottom parent guide instead
        // of guide_auto_bottom.
        top_rightC.connect(R.id.spinner_auto_speaker_score, ConstraintSet.BOTTOM, R.id.guide_auto_bot_speaker_1, ConstraintSet.TOP);
        top_rightC.connect(R.id.spinner_auto_speaker_score, ConstraintSet.TOP, R.id.guide_auto_top_amp, ConstraintSet.BOTTOM);
        top_rightC.connect(R.id.button_auto_speaker_score, ConstraintSet.BOTTOM, R.id.guide_auto_bot_speaker_2, ConstraintSet.TOP);
        top_rightC.connect(R.id.button_auto_speaker_score, ConstraintSet.TOP, R.id.guide_auto_bot_speaker_1, ConstraintSet.BOTTOM);
        top_rightC.connect(R.id.spinner_auto_speaker_miss, ConstraintSet.BOTTOM, R.id.guide_auto_bot_speaker_3, ConstraintSet.TOP);
        top_rightC.connect(R.id.spinner_auto_speaker_miss, ConstraintSet.TOP, R.id.guide_auto_bot_speaker_2, ConstraintSet.BOTTOM);
        top_rightC.connect(R.id.button_auto_speaker_miss, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
        top_rightC.connect(R.id.button_auto_speaker_miss, ConstraintSet.TOP, R.id.guide_auto_bot_speaker_3, ConstraintSet.BOTTOM);
        top_rightC.connect(R.id.imageAutoSpeaker, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
        top_rightC.connect(R.id.imageAutoSpeaker, ConstraintSet.TOP, R.id.guide_auto_top_amp, ConstraintSet.BOTTOM);

        // The field and the notes fill the band from guide_auto_top_amp to the bottom parent
        // guide, the same band as the speaker column.
        top_rightC.connect(R.id.imageField, ConstraintSet.TOP, R.id.guide_auto_top_amp, ConstraintSet.BOTTOM);
        top_rightC.connect(R.id.imageField, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
        top_rightC.connect(R.id.imageWingAmp, ConstraintSet.TOP, R.id.guide_auto_top_amp, ConstraintSet.BOTTOM);
        top_rightC.connect(R.id.imageWingAmp, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
        top_rightC.connect(R.id.imageWingMid, ConstraintSet.TOP, R.id.guide_auto_top_amp, ConstraintSet.BOTTOM);
        top_rightC.connect(R.id.imageWingMid, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
        top_rightC.connect(R.id.imageWingStage, ConstraintSet.TOP, R.id.guide_auto_top_amp, ConstraintSet.BOTTOM);
        top_rightC.connect(R.id.imageWingStage, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
        top_rightC.connect(R.id.imageCen1Amp, ConstraintSet.TOP, R.id.guide_auto_top_amp, ConstraintSet.BOTTOM);
        top_rightC.connect(R.id.imageCen1Amp, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
        top_rightC.connect(R.id.imageCen2, ConstraintSet.TOP, R.id.guide_auto_top_amp, ConstraintSet.BOTTOM);
        top_rightC.connect(R.id.imageCen2, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
        top_rightC.connect(R.id.imageCen3, ConstraintSet.TOP, R.id.guide_auto_top_amp, ConstraintSet.BOTTOM);
        top_rightC.connect(R.id.imageCen3, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
        top_rightC.connect(R.id.imageCen4, ConstraintSet.TOP, R.id.guide_auto_top_amp, ConstraintSet.BOTTOM);
        top_rightC.connect(R.id.imageCen4, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
        top_rightC.connect(R.id.imageCen5Tbl, ConstraintSet.TOP, R.id.guide_auto_top_amp, ConstraintSet.BOTTOM);
        top_rightC.connect(R.id.imageCen5Tbl, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
    }



    /**
     * Combines the left-side horizontal anchors of bottom-left with the top arrangement of
     * top-right. updateSide pairs it with both mirrors, so both scales end at -1.
     */
    private void configureTopLeftConstraints() {
        top_leftC = new ConstraintSet();
        top_leftC.clone(mainLayout);

        // Blue is Chosen and Blue is on the Left
        top_leftC.connect(R.id.spinner_auto_speaker_score, ConstraintSet.LEFT, R.id.guide_auto_parent_left, ConstraintSet.RIGHT);
        top_leftC.connect(R.id.spinner_auto_speaker_score, ConstraintSet.RIGHT, R.id.guide_auto_left, ConstraintSet.LEFT);
        top_leftC.connect(R.id.button_auto_speaker_score, ConstraintSet.LEFT, R.id.guide_auto_parent_left, ConstraintSet.RIGHT);
        top_leftC.connect(R.id.button_auto_speaker_score, ConstraintSet.RIGHT, R.id.guide_auto_left, ConstraintSet.LEFT);
        top_leftC.connect(R.id.spinner_auto_speaker_miss, ConstraintSet.LEFT, R.id.guide_auto_parent_left, ConstraintSet.RIGHT);
        top_leftC.connect(R.id.spinner_auto_speaker_miss, ConstraintSet.RIGHT, R.id.guide_auto_left, ConstraintSet.LEFT);
        top_leftC.connect(R.id.button_auto_speaker_miss, ConstraintSet.LEFT, R.id.guide_auto_parent_left, ConstraintSet.RIGHT);
        top_leftC.connect(R.id.button_auto_speaker_miss, ConstraintSet.RIGHT, R.id.guide_auto_left, ConstraintSet.LEFT);
        top_leftC.connect(R.id.imageAutoSpeaker, ConstraintSet.LEFT, R.id.guide_auto_parent_left, ConstraintSet.RIGHT);
        top_leftC.connect(R.id.imageAutoSpeaker, ConstraintSet.RIGHT, R.id.guide_auto_left, ConstraintSet.LEFT);

        // The field box sits right of the speaker column, as in bottom-left.
        top_leftC.connect(R.id.imageField, ConstraintSet.LEFT, R.id.guide_auto_left, ConstraintSet.RIGHT);
        top_leftC.connect(R.id.imageField, ConstraintSet.RIGHT, R.id.guide_auto_parent_right, ConstraintSet.LEFT);
        top_leftC.connect(R.id.imageWingAmp, ConstraintSet.LEFT, R.id.guide_auto_left, ConstraintSet.RIGHT);
        top_leftC.connect(R.id.imageWingAmp, ConstraintSet.RIGHT, R.id.guide_auto_parent_right, ConstraintSet.LEFT);
        top_leftC.connect(R.id.imageWingMid, ConstraintSet.LEFT, R.id.guide_auto_left, ConstraintSet.RIGHT);
        top_leftC.connect(R.id.imageWingMid, ConstraintSet.RIGHT, R.id.guide_auto_parent_right, ConstraintSet.LEFT);
        top_leftC.connect(R.id.imageWingStage, ConstraintSet.LEFT, R.id.guide_auto_left, ConstraintSet.RIGHT);
        top_leftC.connect(R.id.imageWingStage, ConstraintSet.RIGHT, R.id.guide_auto_parent_right, ConstraintSet.LEFT);
        top_leftC.connect(R.id.imageCen1Amp, ConstraintSet.LEFT, R.id.guide_auto_left, ConstraintSet.RIGHT);
        top_leftC.connect(R.id.imageCen1Amp, ConstraintSet.RIGHT, R.id.guide_auto_parent_right, ConstraintSet.LEFT);
        top_leftC.connect(R.id.imageCen2, ConstraintSet.LEFT, R.id.guide_auto_left, ConstraintSet.RIGHT);
        top_leftC.connect(R.id.imageCen2, ConstraintSet.RIGHT, R.id.guide_auto_parent_right, ConstraintSet.LEFT);
        top_leftC.connect(R.id.imageCen3, ConstraintSet.LEFT, R.id.guide_auto_left, ConstraintSet.RIGHT);
        top_leftC.connect(R.id.imageCen3, ConstraintSet.RIGHT, R.id.guide_auto_parent_right, ConstraintSet.LEFT);
        top_leftC.connect(R.id.imageCen4, ConstraintSet.LEFT, R.id.guide_auto_left, ConstraintSet.RIGHT);
        top_leftC.connect(R.id.imageCen4, ConstraintSet.RIGHT, R.id.guide_auto_parent_right, ConstraintSet.LEFT);
        top_leftC.connect(R.id.imageCen5Tbl, ConstraintSet.LEFT, R.id.guide_auto_left, ConstraintSet.RIGHT);
        top_leftC.connect(R.id.imageCen5Tbl, ConstraintSet.RIGHT, R.id.guide_auto_parent_right, ConstraintSet.LEFT);

        // The amp strip sits above the field, between guide_auto_top and guide_auto_top_amp, as in
        // top-right.
        top_leftC.connect(R.id.button_auto_amp_score, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        top_leftC.connect(R.id.button_auto_amp_score, ConstraintSet.BOTTOM, R.id.guide_auto_top_amp, ConstraintSet.TOP);
        top_leftC.connect(R.id.spinner_auto_amp_score, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        top_leftC.connect(R.id.spinner_auto_amp_score, ConstraintSet.BOTTOM, R.id.guide_auto_top_amp, ConstraintSet.TOP);
        top_leftC.connect(R.id.button_auto_amp_miss, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        top_leftC.connect(R.id.button_auto_amp_miss, ConstraintSet.BOTTOM, R.id.guide_auto_top_amp, ConstraintSet.TOP);
        top_leftC.connect(R.id.spinner_auto_amp_miss, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        top_leftC.connect(R.id.spinner_auto_amp_miss, ConstraintSet.BOTTOM, R.id.guide_auto_top_amp, ConstraintSet.TOP);
        top_leftC.connect(R.id.imageAutoAmp, ConstraintSet.TOP, R.id.guide_auto_top, ConstraintSet.BOTTOM);
        top_leftC.connect(R.id.imageAutoAmp, ConstraintSet.BOTTOM, R.id.guide_auto_top_amp, ConstraintSet.TOP);

        // The speaker cells are stacked on the bot_speaker guides down to the bottom parent guide,
        // as in top-right.
        top_leftC.connect(R.id.spinner_auto_speaker_score, ConstraintSet.BOTTOM, R.id.guide_auto_bot_speaker_1, ConstraintSet.TOP);
        top_leftC.connect(R.id.spinner_auto_speaker_score, ConstraintSet.TOP, R.id.guide_auto_top_amp, ConstraintSet.BOTTOM);
        top_leftC.connect(R.id.button_auto_speaker_score, ConstraintSet.BOTTOM, R.id.guide_auto_bot_speaker_2, ConstraintSet.TOP);
        top_leftC.connect(R.id.button_auto_speaker_score, ConstraintSet.TOP, R.id.guide_auto_bot_speaker_1, ConstraintSet.BOTTOM);
        top_leftC.connect(R.id.spinner_auto_speaker_miss, ConstraintSet.BOTTOM, R.id.guide_auto_bot_speaker_3, ConstraintSet.TOP);
        top_leftC.connect(R.id.spinner_auto_speaker_miss, ConstraintSet.TOP, R.id.guide_auto_bot_speaker_2, ConstraintSet.BOTTOM);
        top_leftC.connect(R.id.button_auto_speaker_miss, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
        top_leftC.connect(R.id.button_auto_speaker_miss, ConstraintSet.TOP, R.id.guide_auto_bot_speaker_3, ConstraintSet.BOTTOM);
        top_leftC.connect(R.id.imageAutoSpeaker, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
        top_leftC.connect(R.id.imageAutoSpeaker, ConstraintSet.TOP, R.id.guide_auto_top_amp, ConstraintSet.BOTTOM);

        // The field and the notes fill the band from guide_auto_top_amp down to the bottom parent
        // guide.
        top_leftC.connect(R.id.imageField, ConstraintSet.TOP, R.id.guide_auto_top_amp, ConstraintSet.BOTTOM);
        top_leftC.connect(R.id.imageField, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
        top_leftC.connect(R.id.imageWingAmp, ConstraintSet.TOP, R.id.guide_auto_top_amp, ConstraintSet.BOTTOM);
        top_leftC.connect(R.id.imageWingAmp, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
        top_leftC.connect(R.id.imageWingMid, ConstraintSet.TOP, R.id.guide_auto_top_amp, ConstraintSet.BOTTOM);
        top_leftC.connect(R.id.imageWingMid, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
        top_leftC.connect(R.id.imageWingStage, ConstraintSet.TOP, R.id.guide_auto_top_amp, ConstraintSet.BOTTOM);
        top_leftC.connect(R.id.imageWingStage, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
        top_leftC.connect(R.id.imageCen1Amp, ConstraintSet.TOP, R.id.guide_auto_top_amp, ConstraintSet.BOTTOM);
        top_leftC.connect(R.id.imageCen1Amp, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
        top_leftC.connect(R.id.imageCen2, ConstraintSet.TOP, R.id.guide_auto_top_amp, ConstraintSet.BOTTOM);
        top_leftC.connect(R.id.imageCen2, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
        top_leftC.connect(R.id.imageCen3, ConstraintSet.TOP, R.id.guide_auto_top_amp, ConstraintSet.BOTTOM);
        top_leftC.connect(R.id.imageCen3, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
        top_leftC.connect(R.id.imageCen4, ConstraintSet.TOP, R.id.guide_auto_top_amp, ConstraintSet.BOTTOM);
        top_leftC.connect(R.id.imageCen4, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
        top_leftC.connect(R.id.imageCen5Tbl, ConstraintSet.TOP, R.id.guide_auto_top_amp, ConstraintSet.BOTTOM);
        top_leftC.connect(R.id.imageCen5Tbl, ConstraintSet.BOTTOM, R.id.guide_auto_parent_bottom, ConstraintSet.TOP);
    }



    /**
     * Returns without wiring anything when no activity is attached; loadData calls this again
     * later, so listeners appear once an activity is present. Each toggle handler flips its
     * tempData flag and redraws the checkmark in one step, keeping flag and display in sync
     * without waiting for a save.
     */
    private void setListeners() {
        if(getActivity() == null) {
            return;
        }

        leaveB.setOnClickListener(view -> {
            tempData.auto_leave = !tempData.auto_leave;
            leaveB.setForeground(tempData.auto_leave ? checkmarks : null);
        });

        autostopB.setOnClickListener(view -> {
            tempData.auto_stop = !tempData.auto_stop;
            autostopB.setForeground(tempData.auto_stop ? checkmarks : null);
        });

        // Each +1 button advances its own spinner by one. The count reaches tempData only when
        // saveData reads the spinner position.
        speakerScoreB.setOnClickListener(new OnIncrementListener(speakerScoreS, 1));

        speakerMissB.setOnClickListener(new OnIncrementListener(speakerMissS, 1));

        ampScoreB.setOnClickListener(new OnIncrementListener(ampScoreS, 1));

        ampMissB.setOnClickListener(new OnIncrementListener(ampMissS, 1));

        // Each note image maps to exactly one NOTE_LOCATION; the mapping must match the drawables
        // that loadData and noteTapped use for that image.
        imgWingAmp.setOnClickListener(view -> noteTapped(NOTE_LOCATION.WING_AMP));
        imgWingMid.setOnClickListener(view -> noteTapped(NOTE_LOCATION.WING_MID));
        imgWingStage.setOnClickListener(view -> noteTapped(NOTE_LOCATION.WING_STAGE));
        imgCen1Amp.setOnClickListener(view -> noteTapped(NOTE_LOCATION.CENTER_1_AMP));
        imgCen2.setOnClickListener(view -> noteTapped(NOTE_LOCATION.CENTER_2));
        imgCen3.setOnClickListener(view -> noteTapped(NOTE_LOCATION.CENTER_3));
        imgCen4.setOnClickListener(view -> noteTapped(NOTE_LOCATION.CENTER_4));
        imgCen5Tbl.setOnClickListener(view -> noteTapped(NOTE_LOCATION.CENTER_5_TABLE));
    }



    /**
     * Flips the acquired flag for one note and redraws its image at once, so a second tap on the
     * same note undoes the first. Each case's drawable pair must match the pair loadData uses for
     * the same flag, or a reload would show a different image.
     */
    private void noteTapped(final NOTE_LOCATION location) {
        switch (location) {
            case WING_AMP:
                tempData.auto_wing_amp_acq = !tempData.auto_wing_amp_acq;
                imgWingAmp.setImageResource(tempData.auto_wing_amp_acq ? R.drawable.note_wing_1_btm_selected : R.drawable.note_wing_1_btm_deselected);
                break;
            case WING_MID:
                tempData.auto_wing_mid_acq = !tempData.auto_wing_mid_acq;
                imgWingMid.setImageResource(tempData.auto_wing_mid_acq ? R.drawable.note_wing_2_selected : R.drawable.note_wing_2_deselected);
                break;
            case WING_STAGE:
                tempData.auto_wing_stage_acq = !tempData.auto_wing_stage_acq;
                imgWingStage.setImageResource(tempData.auto_wing_stage_acq ? R.drawable.note_wing_3_cen_selected : R.drawable.note_wing_3_cen_deselected);
                break;
            case CENTER_1_AMP:
                tempData.auto_center_1_amp_acq = !tempData.auto_center_1_amp_acq;
                imgCen1Amp.setImageResource(tempData.auto_center_1_amp_acq ? R.drawable.note_cen_1_btm_selected : R.drawable.note_cen_1_btm_deselected);
                break;
            case CENTER_2:
                tempData.auto_center_2_acq = !tempData.auto_center_2_acq;
                imgCen2.setImageResource(tempData.auto_center_2_acq ? R.drawable.note_cen_2_selected : R.drawable.note_cen_2_deselected);
                break;
            case CENTER_3:
                tempData.auto_center_3_acq = !tempData.auto_center_3_acq;
                imgCen3.setImageResource(tempData.auto_center_3_acq ? R.drawable.note_cen_3_selected : R.drawable.note_cen_3_deselected);
                break;
            case CENTER_4:
                tempData.auto_center_4_acq = !tempData.auto_center_4_acq;
                imgCen4.setImageResource(tempData.auto_center_4_acq ? R.drawable.note_cen_4_selected : R.drawable.note_cen_4_deselected);
                break;
            case CENTER_5_TABLE:
                tempData.auto_center_5_tbl_acq = !tempData.auto_center_5_tbl_acq;
                imgCen5Tbl.setImageResource(tempData.auto_center_5_tbl_acq ? R.drawable.note_cen_5_top_selected : R.drawable.note_cen_5_top_deselected);
                break;
            // Every enum value has its own case, so this branch currently does nothing; a new
            // location needs its own case, or taps on it are silently ignored.
            default:
                break;
        }
    }



    /**
     * One value per tappable note image, used only to route taps from setListeners to noteTapped.
     */
    enum NOTE_LOCATION {
        WING_AMP,
        WING_MID,
        WING_STAGE,

        CENTER_1_AMP,
        CENTER_2,
        CENTER_3,
        CENTER_4,
        CENTER_5_TABLE
    }
}
