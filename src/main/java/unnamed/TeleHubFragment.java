/*
 * Runs the teleop screen for hub and pass counting. Four spinners hold counts, and each has
 * buttons that step it by one or five. Three toggle buttons are tinted when set, and a
 * multi-select list picks degraded states. The working state lives in matchState. loadData
 * copies a match record in and pushes it to the widgets, and saveData reads the spinners back and
 * copies everything into a target. onViewCreated must run before either method touches widgets,
 * because both skip the UI until the displayed flag is set. onResume reloads the degrade-state names and
 * restores, and onPause saves back into matchState.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.SortedMap;

import org.valvavik.database.MatchStatsStruct;
import org.valvavik.yearly.MatchActivity;
import org.dorvotor.scouting.MatchFragment;
import org.dorvotor.scouting.MultiSpinner;
import org.dorvotor.scouting.OnIncrementListener;
import org.dorvotor.scouting.R;

public class TeleHubFragment extends MatchFragment
{
    /**
     * Working copy of the match values. The toggle listeners write into it on every click, but
     * spinner counts only reach it when saveData runs.
     */
    public final MatchStatsStruct matchState = new MatchStatsStruct();
    public MultiSpinner degradedStatesSpinner;

    public ImageView hubImage;
    public Spinner hubScoreSpinner;
    public Spinner hubMissSpinner;
    public Button hubScoreAdd5Button;
    public Button hubScoreAdd1Button;
    public Button hubScoreSub1Button;
    public Button hubScoreSub5Button;
    public Button hubMissAdd5Button;
    public Button hubMissAdd1Button;
    public Button hubMissSub1Button;
    public Button hubMissSub5Button;
    public Button chuteDumpButton;
    public Button corralFillButton;

    public Button fullFieldPassButton;
    public Spinner neutralPassSpinner;
    public Button neutralPassAdd5Button;
    public Button neutralPassAdd1Button;
    public Button neutralPassSub1Button;
    public Button neutralPassSub5Button;
    public Spinner opponentPassSpinner;
    public Button opponentPassAdd5Button;
    public Button opponentPassAdd1Button;
    public Button opponentPassSub1Button;
    public Button opponentPassSub5Button;

    /**
     * Resolved in onViewCreated. Combined with tintMode, it multiplies the button background,
     * giving the tint that marks a toggle as set.
     */
    public int halfGreenColor;
    public final PorterDuff.Mode tintMode = PorterDuff.Mode.MULTIPLY;

    @Override
    public void onResume()
    {
        super.onResume();
        // The names are reloaded on every resume, in the key order of the sorted map. They must be
        // in the spinner before loadData decodes the stored code back into selected names.
        SortedMap<Long, String> degradedStates = ApiClient.getDegradeStates();
        degradedStatesSpinner.setItems(degradedStates.values());
        // Passing matchState as its own source leaves the values unchanged and only redraws the
        // widgets from them.
        loadData(matchState);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Saving into matchState itself keeps the spinner positions and the encoded degrade code
        // across the pause, so the next onResume shows them again.
        saveData(matchState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle)
    {
        halfGreenColor = getResources().getColor(R.color.halfgreen, null);

        hubImage = view.findViewById(R.id.tele_hub_image);

        hubScoreSpinner = view.findViewById(R.id.hub_score);
        hubMissSpinner =  view.findViewById(R.id.hub_miss);

        hubScoreAdd1Button = view.findViewById(R.id.hub_score_add_1);
        hubScoreAdd5Button = view.findViewById(R.id.hub_score_add_5);
        hubScoreSub1Button = view.findViewById(R.id.hub_score_sub_1);
        hubScoreSub5Button = view.findViewById(R.id.hub_score_sub_5);

        hubMissAdd1Button = view.findViewById(R.id.hub_miss_add_1);
        hubMissAdd5Button = view.findViewById(R.id.hub_miss_add_5);
        hubMissSub1Button = view.findViewById(R.id.hub_miss_sub_1);
        hubMissSub5Button = view.findViewById(R.id.hub_miss_sub_5);

        chuteDumpButton = view.findViewById(R.id.chute_dump);
        corralFillButton = view.findViewById(R.id.corral_fill);

        fullFieldPassButton = view.findViewById(R.id.full_field_pass);

        neutralPassSpinner = view.findViewById(R.id.neutral_pass);
        neutralPassAdd1Button = view.findViewById(R.id.neutral_pass_add_1);
        neutralPassAdd5Button = view.findViewById(R.id.neutral_pass_add_5);
        neutralPassSub1Button = view.findViewById(R.id.neutral_pass_sub_1);
        neutralPassSub5Button = view.findViewById(R.id.neutral_pass_sub_5);

        opponentPassSpinner = view.findViewById(R.id.opponent_pass);
        opponentPassAdd1Button = view.findViewById(R.id.opponent_pass_add_1);
        opponentPassAdd5Button = view.findViewById(R.id.opponent_pass_add_5);
        opponentPassSub1Button = view.findViewById(R.id.opponent_pass_sub_1);
        opponentPassSub5Button = view.findViewById(R.id.opponent_pass_sub_5);

        // One adapter backs all four count spinners. A spinner's selected position is the value
        // stored as the count, and setSelection(count) restores it.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(view.getContext(), R.array.numbers, R.layout.spinner_center_item);
        adapter.setDropDownViewResource(R.layout.spinner_center_item);

        hubScoreSpinner.setAdapter(adapter);
        hubMissSpinner.setAdapter(adapter);
        neutralPassSpinner.setAdapter(adapter);
        opponentPassSpinner.setAdapter(adapter);

        degradedStatesSpinner = view.findViewById(R.id.multispinner_tele_degraded);
        degradedStatesSpinner.setHint(getResources().getString(R.string.degrade_states));
        degradedStatesSpinner.setTitle(getResources().getString(R.string.degrade_dialog_title));
        degradedStatesSpinner.setSelectAllEnabled(false);

        // Set only after every widget has been looked up, so saveData and loadData never
        // reach a widget that has not been found yet.
        setDisplayed(true);
    }

    @Override
    public void saveData(MatchStatsStruct target)
    {
        // Before the view is ready, the target is left untouched and the spinner values are not
        // read.
        if (getView() == null || !getDisplayed())
            return;

        // update match state from UI elements
        matchState.hubScore = hubScoreSpinner.getSelectedItemPosition();
        matchState.hubMiss = hubMissSpinner.getSelectedItemPosition();
        matchState.neutralPass = neutralPassSpinner.getSelectedItemPosition();
        matchState.opponentPass = opponentPassSpinner.getSelectedItemPosition();

        // apply match state to target
        target.degradedStates = ApiClient.encodeDegradeStates(degradedStatesSpinner.getSelectedStrings());
        // An encoded value of 0 means no degraded state was selected, so degraded is true exactly
        // when at least one name is chosen.
        target.degraded = target.degradedStates != 0;

        // The toggles are copied from matchState without reading any widget, because their click
        // listeners already keep matchState current.
        target.chuteDump = matchState.chuteDump;
        target.corralFill = matchState.corralFill;
        target.fullFieldPass = matchState.fullFieldPass;
        target.hubMiss = matchState.hubMiss;
        target.hubScore = matchState.hubScore;
        target.neutralPass = matchState.neutralPass;
        target.opponentPass = matchState.opponentPass;
    }

    @Override
    public void loadData(MatchStatsStruct source)
    {
        // The copy happens even when the view is not ready yet, so a later restore after
        // onViewCreated can still show these values.
        matchState.copyFrom(source);

        if (getView() == null || !getDisplayed())
            return;

        // The alliance comes from the host's position string. Any position without "Blue" in it
        // gets the red hub image.
        boolean isBlue;
        if (getActivity() instanceof MatchActivity)
            isBlue = ((MatchActivity)getActivity()).getPosition().contains("Blue");
        else
            isBlue = AllianceUtils.getPosition(getActivity()).contains("Blue");

        if (isBlue)
            hubImage.setImageResource(R.drawable.blue_hub_front);
        else
            hubImage.setImageResource(R.drawable.red_hub_front);

        // Listeners are rebuilt on every restore, replacing the ones set before, so repeated
        // restores do not stack handlers.
        if (getActivity() != null)
        {
            hubScoreAdd1Button.setOnClickListener(new OnIncrementListener(hubScoreSpinner, 1));
            hubScoreAdd5Button.setOnClickListener(new OnIncrementListener(hubScoreSpinner, 5));
            hubScoreSub1Button.setOnClickListener(new OnIncrementListener(hubScoreSpinner, -1));
            hubScoreSub5Button.setOnClickListener(new OnIncrementListener(hubScoreSpinner, -5));

            hubMissAdd1Button.setOnClickListener(new OnIncrementListener(hubMissSpinner, 1));
            hubMissAdd5Button.setOnClickListener(new OnIncrementListener(hubMissSpinner, 5));
            hubMissSub1Button.setOnClickListener(new OnIncrementListener(hubMissSpinner, -1));
            hubMissSub5Button.setOnClickListener(new OnIncrementListener(hubMissSpinner, -5));

            neutralPassAdd1Button.setOnClickListener(new OnIncrementListener(neutralPassSpinner, 1));
            neutralPassAdd5Button.setOnClickListener(new OnIncrementListener(neutralPassSpinner, 5));
            neutralPassSub1Button.setOnClickListener(new OnIncrementListener(neutralPassSpinner, -1));
            neutralPassSub5Button.setOnClickListener(new OnIncrementListener(neutralPassSpinner, -5));

            opponentPassAdd1Button.setOnClickListener(new OnIncrementListener(opponentPassSpinner, 1));
            opponentPassAdd5Button.setOnClickListener(new OnIncrementListener(opponentPassSpinner, 5));
            opponentPassSub1Button.setOnClickListener(new OnIncrementListener(opponentPassSpinner, -1));
            opponentPassSub5Button.setOnClickListener(new OnIncrementListener(opponentPassSpinner, -5));

            // A click flips the flag in matchState and retints at once. The new value reaches a
            // target only on the next saveData.
            chuteDumpButton.setOnClickListener(view -> {
                matchState.chuteDump = !matchState.chuteDump;
                if (matchState.chuteDump)
                    chuteDumpButton.getBackground().setColorFilter(halfGreenColor, tintMode);
                else
                    chuteDumpButton.getBackground().clearColorFilter();
            });

            corralFillButton.setOnClickListener(view -> {
                matchState.corralFill = !matchState.corralFill;
                if (matchState.corralFill)
                    corralFillButton.getBackground().setColorFilter(halfGreenColor, tintMode);
                else
                    corralFillButton.getBackground().clearColorFilter();
            });

            fullFieldPassButton.setOnClickListener(view -> {
                matchState.fullFieldPass = !matchState.fullFieldPass;
                if (matchState.fullFieldPass)
                    fullFieldPassButton.getBackground().setColorFilter(halfGreenColor, tintMode);
                else
                    fullFieldPassButton.getBackground().clearColorFilter();
            });
        }

        // Without a host activity, the widgets keep whatever they showed before, and only
        // matchState holds the restored values.
        if (getActivity() == null)
            return;

        // Turns the stored integer code back into degrade-state names to select in the
        // multi-spinner.
        degradedStatesSpinner.setSelectedStrings( ApiClient.decodeDegradeStates(matchState.degradedStates) );

        hubScoreSpinner.setSelection(matchState.hubScore);
        hubMissSpinner.setSelection(matchState.hubMiss);
        neutralPassSpinner.setSelection(matchState.neutralPass);
        opponentPassSpinner.setSelection(matchState.opponentPass);

        // The tint is set or cleared on every restore, so a button never keeps a tint from an
        // earlier state that the new values do not have.
        if (matchState.chuteDump)
            chuteDumpButton.getBackground().setColorFilter(halfGreenColor, tintMode);
        else
            chuteDumpButton.getBackground().clearColorFilter();

        if (matchState.corralFill)
            corralFillButton.getBackground().setColorFilter(halfGreenColor, tintMode);
        else
            corralFillButton.getBackground().clearColorFilter();

        if (matchState.fullFieldPass)
            fullFieldPassButton.getBackground().setColorFilter(halfGreenColor, tintMode);
        else
            fullFieldPassButton.getBackground().clearColorFilter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false, so the inflated view is returned unattached to container.
        return inflater.inflate(R.layout.fragment_match_tele, container, false);
    }
}
