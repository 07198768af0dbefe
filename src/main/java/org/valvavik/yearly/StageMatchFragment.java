/*
 * A fragment for the stage section of a match: two counter buttons for trap notes scored and
 * missed, and toggles for onstage, failed onstage attempt, harmony, failed harmony, park and chain
 * mobility. The toggles change the private tempData, enforce which flags can be true together, and
 * then recolour every button through updateStageButtons. loadData copies a whole struct into
 * tempData and refreshes the widgets. saveData reads the trap spinners back into tempData and
 * copies the stage fields out through MatchStatsYearly.copyStage. onResume and onPause apply these
 * two methods to tempData itself.
 */
package org.valvavik.yearly;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import org.valvavik.database.MatchStatsStruct;
import org.dorvotor.scouting.MatchFragment;
import org.dorvotor.scouting.OnIncrementListener;
import org.dorvotor.scouting.Prefs;
import org.dorvotor.scouting.R;

public class StageMatchFragment extends MatchFragment {
    private Button chainMobileB;
    private Button harmonyB;
    private Button harmonyFailB;
    private Button onstageB;
    private Button onstageFailB;
    private Button parkB;
    private Button trapMissB;
    private Spinner trapMissS;
    private Button trapScoreB;
    private Spinner trapScoreS;
    /**
     * Stays 0 until loadData first resolves it; updateStageButtons always tints with the last
     * value resolved here.
     */
    private int green;
    /**
     * Holds the fragment's working copy of the stage fields between loadData and saveData.
     */
    private final MatchStatsStruct tempData = new MatchStatsStruct();

    public static StageMatchFragment newInstance() {
        return new StageMatchFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stage, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The widget references must be set before setListeners, which calls methods on every
        // button.
        getBaseGUIRefs(view);
        setDisplayed(true);
        setListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData(tempData);
    }

    @Override
    public void onPause() {
        super.onPause();
        saveData(tempData);
    }

    @Override
    public void saveData(final MatchStatsStruct data) {
        if (getView() != null && getDisplayed()) {
            // The selected position is stored as the count, so a spinner showing position 2 saves
            // 2 trap notes.
            tempData.trap_note_score = this.trapScoreS.getSelectedItemPosition();
            tempData.trap_note_miss = this.trapMissS.getSelectedItemPosition();
            MatchStatsYearly.copyStage(tempData, data);
        }
    }

    @Override
    public void loadData(final MatchStatsStruct data) {
        // The copy happens before the view check, so tempData takes the new values even while
        // hidden, and they show on the next onResume.
        tempData.copyFrom(data);
        View view = getView();
        if (view == null || !getDisplayed()) {
            return;
        }
        updateSide(view);
        // Each button holds a single click listener, so calling this again replaces the listeners
        // instead of stacking them.
        setListeners();
        // getResources below needs an attached activity, so colours and widgets are left alone
        // until there is one.
        if (this.getActivity() == null) {
            return;
        }
        green = ResourcesCompat.getColor(getResources(), R.color.halfgreen, null);

        // ----------------------- Trap -------------------------------------
        this.trapScoreS.setSelection(tempData.trap_note_score);
        this.trapMissS.setSelection(tempData.trap_note_miss);

        // ----------------------- Stage ------------------------------------
        updateStageButtons(data);
    }

    private void updateSide(View view) {
        FragmentActivity act = this.getActivity();
        String position = act instanceof MatchActivity
                ? ((MatchActivity) act).getPosition()
                : Prefs.getPosition(act, "Red 1");
        position.contains("Blue");
    }

    private void getBaseGUIRefs(final View view) {
        this.trapScoreB = view.findViewById(R.id.button_stage_trap_score);
        this.trapScoreS = view.findViewById(R.id.spinner_stage_trap_score);
        this.trapMissB = view.findViewById(R.id.button_stage_trap_miss);
        this.trapMissS = view.findViewById(R.id.spinner_stage_trap_miss);
        this.onstageB = view.findViewById(R.id.button_stage_onstage);
        this.onstageFailB = view.findViewById(R.id.button_stage_onstagefailed);
        this.harmonyB = view.findViewById(R.id.button_stage_harmony);
        this.harmonyFailB = view.findViewById(R.id.button_stage_harmonyfailed);
        this.parkB = view.findViewById(R.id.button_staged_parked);
        this.chainMobileB = view.findViewById(R.id.button_stage_chain);
    }

    /**
     * Turning a flag on clears the flags it conflicts with, and turning one off never changes any
     * other flag. Onstage clears failed attempt, harmony and park; failed attempt clears onstage
     * and harmony; harmony clears onstage, failed attempt, park and failed harmony; failed harmony
     * clears harmony; park clears onstage and harmony; chain mobility is independent. For example,
     * with onstage on, a harmony click leaves harmony on and onstage off.
     */
    private void setListeners() {
        if (this.getActivity() == null) {
            return;
        }
        // Each counter button is wired to its spinner, so tapping it moves the selection by one
        // through OnIncrementListener.
        this.trapScoreB.setOnClickListener(
                new OnIncrementListener(this.trapScoreS, 1));
        this.trapMissB.setOnClickListener(
                new OnIncrementListener(this.trapMissS, 1));
        this.onstageB.setOnClickListener(v -> {
            tempData.stage_onstage = !tempData.stage_onstage;
            if (tempData.stage_onstage) {
                tempData.stage_attempt_failed = false;
                tempData.harmony_success = false;
                tempData.stage_park = false;
            }
            updateStageButtons(tempData);
        });
        this.onstageFailB.setOnClickListener(v -> {
            tempData.stage_attempt_failed = !tempData.stage_attempt_failed;
            if (tempData.stage_attempt_failed) {
                tempData.stage_onstage = false;
                tempData.harmony_success = false;
            }
            updateStageButtons(tempData);
        });
        this.harmonyB.setOnClickListener(v -> {
            tempData.harmony_success = !tempData.harmony_success;
            if (tempData.harmony_success) {
                tempData.stage_onstage = false;
                tempData.stage_attempt_failed = false;
                tempData.stage_park = false;
                tempData.harmony_attempt_failed = false;
            }
            updateStageButtons(tempData);
        });
        this.harmonyFailB.setOnClickListener(v -> {
            tempData.harmony_attempt_failed = !tempData.harmony_attempt_failed;
            if (tempData.harmony_attempt_failed) { tempData.harmony_success = false; }
            updateStageButtons(tempData);
        });
        this.parkB.setOnClickListener(v -> {
            tempData.stage_park = !tempData.stage_park;
            if (tempData.stage_park) {
                tempData.stage_onstage = false;
                tempData.harmony_success = false;
            }
            updateStageButtons(tempData);
        });
        this.chainMobileB.setOnClickListener(v -> {
            tempData.chain_mobility = !tempData.chain_mobility;
            updateStageButtons(tempData);
        });
    }

    /**
     * Each flag drives only its own button, so a button is tinted green exactly when its flag is
     * true and is cleared otherwise.
     */
    private void updateStageButtons(final MatchStatsStruct data) {
        PorterDuff.Mode filterMode = PorterDuff.Mode.MULTIPLY;
        if (data.stage_onstage) {
            this.onstageB.getBackground().setColorFilter(green, filterMode);
        } else {
            this.onstageB.getBackground().clearColorFilter();
        }
        if (data.stage_attempt_failed) {
            this.onstageFailB.getBackground().setColorFilter(green, filterMode);
        } else {
            this.onstageFailB.getBackground().clearColorFilter();
        }
        if (data.harmony_success) {
            this.harmonyB.getBackground().setColorFilter(green, filterMode);
        } else {
            this.harmonyB.getBackground().clearColorFilter();
        }
        if (data.harmony_attempt_failed) {
            this.harmonyFailB.getBackground().setColorFilter(green, filterMode);
        } else {
            this.harmonyFailB.getBackground().clearColorFilter();
        }
        if (data.stage_park) {
            this.parkB.getBackground().setColorFilter(green, filterMode);
        } else {
            this.parkB.getBackground().clearColorFilter();
        }
        if (data.chain_mobility) {
            this.chainMobileB.getBackground().setColorFilter(green, filterMode);
        } else {
            this.chainMobileB.getBackground().clearColorFilter();
        }
    }

}
