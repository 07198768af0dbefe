/*
 * Drives the end-of-match scouting screen, where the user records notes, red or yellow cards,
 * penalties, a show level and a set of degrade states. The view is inflated once, and
 * onViewCreated looks up its widgets and attaches listeners. Each onResume refills the two notes
 * spinners from the database and from the host activity, loads the degrade choices, and then
 * pushes the stored state into the widgets. The shared match record field is the fragment's own
 * copy: loadData writes it to the widgets, and saveData reads the widgets back into the
 * caller's match record.
 */
package unnamed;

import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.SortedMap;

import androidx.fragment.app.FragmentActivity;

import org.valvavik.database.MatchStatsStruct;
import org.valvavik.yearly.MatchActivity;
import org.dorvotor.scouting.MatchFragment;
import org.dorvotor.scouting.MultiSpinner;
import org.dorvotor.scouting.R;

public class MatchEndFragment extends MatchFragment {
    /**
     * The fragment's own copy of the match state, filled by loadData; saveData takes its card
     * and penalty flags from here, since those have no input widget of their own.
     */
    public final MatchStatsStruct state = new MatchStatsStruct();

    /**
     * Half-tinted colours read in onViewCreated; red marks a red card or set penalties, and yellow
     * marks a yellow card.
     */
    public int redColor;
    public int yellowColor;

    // Filter mode for coloring the buttons
    public final PorterDuff.Mode filterMode = PorterDuff.Mode.MULTIPLY;

    public Spinner commonNotesSpinner;
    public EditText notesField;
    public Spinner previousNotesSpinner;
    public Button cardsButton;
    public Button penaltiesButton;
    public MultiSpinner degradeSpinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_match_end, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set first so that later loadData and saveData calls know the widgets they look up
        // exist.
        setDisplayed(true);

        Resources res = getResources();
        redColor = res.getColor(R.color.halfred, null);
        yellowColor = res.getColor(R.color.halfyellow, null);
        int greenColor = res.getColor(R.color.halfgreen, null);

        commonNotesSpinner = view.findViewById(R.id.commonNotes);
        notesField = view.findViewById(R.id.notes);
        previousNotesSpinner = view.findViewById(R.id.previousNotes);

        // Both notes spinners use the same listener kind and the same code 1.
        commonNotesSpinner.setOnItemSelectedListener(new SpinnerSelectListener(1, this));

        previousNotesSpinner.setOnItemSelectedListener(new SpinnerSelectListener(1, this));

        cardsButton = view.findViewById(R.id.button_end_cards);
        cardsButton.setOnClickListener(new ActionClickListener(2, this));

        penaltiesButton = view.findViewById(R.id.button_end_penalties);
        penaltiesButton.setOnClickListener(new ToggleClickListener(this, 2));

        degradeSpinner = view.findViewById(R.id.spinner_degrade_state);
        degradeSpinner.setHint(getResources().getString(R.string.degrade_states));
        degradeSpinner.setTitle(getResources().getString(R.string.degrade_dialog_title));
        degradeSpinner.setSelectAllEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentActivity activity = getActivity();
        if (activity instanceof MatchActivity) {
            MatchActivity matchActivity = (MatchActivity)activity;
            List<String> notesList = null;
            // All database access is serialised on the shared lock, and the helper is closed in
            // the finally block even when the query throws.
            synchronized (DatabaseHolder.lock) {
                try {
                    SQLiteDatabase db = DatabaseHolder.helper.getReadableDatabase();
                    List<String> options;
                    try {
                        // Rows come back ordered by id, so the spinner lists the options in
                        // insertion order.
                        try (Cursor cursor = db.query("notes_options", new String[]{"option_text"},
                                null, null, null, null, "id")) {
                            options = new ArrayList<>(cursor.getCount());
                            if (cursor.moveToFirst()) {
                                do {
                                    options.add(cursor.getString(cursor.getColumnIndexOrThrow("option_text")));
                                } while (cursor.moveToNext());
                            } else {
                                // A table with no rows gives null, the same result as a failed
                                // query, so both are handled by the fallback below.
                                options = null;
                            }
                        }
                    } finally {
                        DatabaseHolder.helper.close();
                    }
                    notesList = options;
                } catch (Exception e) {
                    // common notes are optional; an empty list is used below
                }
            }
            List<String> previousList = matchActivity.getTeamNotes();
            SortedMap<Long, String> degradeStates = ApiClient.getDegradeStates();

            // Missing lists become empty ones so the header item can still be inserted. With no
            // stored notes, the adapter then holds just that one entry.
            if (notesList == null) {
                notesList = new ArrayList<>(1);
            }
            if (previousList == null) {
                previousList = new ArrayList<>(1);
            }
            // Position 0 of each spinner's current adapter, such as an entry from the layout, is
            // carried over as the first item of the new list. This keeps the default selection at
            // the same position after the adapter is replaced.
            notesList.add(0, commonNotesSpinner.getItemAtPosition(0).toString());
            previousList.add(0, previousNotesSpinner.getItemAtPosition(0).toString());
            ArrayAdapter<String> notesAdapter = new ArrayAdapter<String>(activity,
                    android.R.layout.simple_spinner_item,
                    notesList);
            ArrayAdapter<String> previousAdapter = new ArrayAdapter<String>(activity,
                    android.R.layout.simple_spinner_item,
                    previousList);
            notesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            previousAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            commonNotesSpinner.setAdapter(notesAdapter);
            previousNotesSpinner.setAdapter(previousAdapter);
            // Only the values of the sorted map are shown, so the items appear in key order.
            degradeSpinner.setItems(degradeStates.values());
        }

        // Runs for any host activity, so the widgets are refreshed even when the lists were not
        // rebuilt.
        loadData(state);
    }

    @Override
    public void onPause() {
        super.onPause();

        saveData(state);
    }

    @Override
    public void loadData(MatchStatsStruct data) {
        // The state is copied in before the view check, so a restore before the view exists is
        // kept and applied on the next onResume.
        state.copyFrom(data);
        if (getView() != null && getDisplayed()) {
            EditText notes_text = getView().findViewById(R.id.notes);
            notes_text.setText(data.notes);
            updateCardButton(data);

            Spinner show_spinner = requireView().findViewById(R.id.spinner_end_show);
            // Full outranks partial. For example, showFull=true with showPartial=true selects
            // position 2, and showPartial alone selects 1.
            if (data.showFull) {
                show_spinner.setSelection(2);
            } else if (data.showPartial) {
                show_spinner.setSelection(1);
            } else {
                show_spinner.setSelection(0);
            }

            if (data.penaltiesSet) {
                penaltiesButton.getBackground().setColorFilter(redColor, filterMode);
            } else {
                penaltiesButton.getBackground().clearColorFilter();
            }

            // The mask is turned back into display strings so the multi-spinner can tick them. A
            // mask of 0 leaves nothing ticked.
            List<String> selected_strings = ApiClient.decodeMask(state.degradeMask);
            degradeSpinner.setSelectedStrings(selected_strings);
        }
    }

    @Override
    public void saveData(MatchStatsStruct data) {
        // Without a ready view the caller's state is left untouched.
        if (getView() != null && getDisplayed()) {
            EditText notes_text = getView().findViewById(R.id.notes);
            data.notes = notes_text.getText().toString();
            data.redCard = state.redCard;
            data.yellowCard = state.yellowCard;
            Spinner show_spinner = getView().findViewById(R.id.spinner_end_show);
            // Reverses the mapping in loadData. Position 2 sets both flags, so a full show
            // also counts as partial, and any other position clears both.
            switch (show_spinner.getSelectedItemPosition()) {
                case 1:
                    data.showFull = false;
                    data.showPartial = true;
                    break;
                case 2:
                    data.showFull = true;
                    data.showPartial = true;
                    break;
                default:
                    data.showFull = false;
                    data.showPartial = false;
                    break;
            }

            final Collection<String> degrade_list = degradeSpinner.getSelectedStrings();
            data.degradeMask = ApiClient.encodeMask(degrade_list);
            // Selecting no degrade state gives mask 0, which reads as nothing selected.
            data.degradeSelected = data.degradeMask != 0;
            data.penaltiesSet = state.penaltiesSet;
        }
    }

    /**
     * Red takes precedence over yellow, so a state with both flags shows the red text and tint.
     * With neither flag set, the tint is removed.
     */
    public void updateCardButton(MatchStatsStruct data) {
        if (data.redCard) {
            cardsButton.setText(R.string.redcard);
            cardsButton.getBackground().setColorFilter(redColor, filterMode);
        } else if (data.yellowCard) {
            cardsButton.setText(R.string.yellowcard);
            cardsButton.getBackground().setColorFilter(yellowColor, filterMode);
        } else {
            cardsButton.setText(R.string.cards);
            cardsButton.getBackground().clearColorFilter();
        }
    }
}
