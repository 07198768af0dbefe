/*
 * A fragment for end-of-match entry with a notes box, two note-picker spinners, a cards button, a
 * defense toggle and two no-show toggles. Every click edits the private tempData and then repaints
 * the buttons through setFouls, setDefense or setNoShow, so the button colours always follow
 * tempData. onResume refills the spinners from the hosting MatchActivity and then calls
 * loadData(tempData); onPause calls saveData(tempData). Until the view exists and
 * setDisplayed(true) has run in onViewCreated, loadData only keeps the record and saveData does
 * nothing.
 */
package org.valvavik.yearly;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.valvavik.database.MatchStatsStruct;
import org.dorvotor.scouting.MatchFragment;
import org.dorvotor.scouting.R;

public class EndMatchFragment extends MatchFragment {
	private Button	cardsB;
	private Button	defenseB;
	private Button	noShowB;
	private Button	noShowWithRepB;

	private int    green;
	private EditText	    teamNotes;
	private Spinner   		commonNotes;
	private Spinner    		pastNotes;
	/**
	 * Holds the fragment's working copy of the end-of-match fields between loadData and saveData;
	 * the listeners change it and the set* methods redraw from it.
	 */
	private final MatchStatsStruct tempData = new MatchStatsStruct();
	/**
	 * MULTIPLY tints the button's existing background rather than replacing it, and
	 * clearColorFilter restores it.
	 */
	private final PorterDuff.Mode filterMode = PorterDuff.Mode.MULTIPLY;

	private int red, yellow;

	private class CardsClickListener implements View.OnClickListener {
		@Override
		public void onClick(final View v) {
			if (tempData.red_card) {
				tempData.red_card = false;
				tempData.yellow_card = false;
			} else if (tempData.yellow_card) {
				tempData.yellow_card = false;
				tempData.red_card = true;
			} else {
				tempData.yellow_card = true;
			}

			setFouls(tempData);
		}
	}
	
	/**
	 * Appends the chosen spinner entry to the notes box; position 0 is the header entry that
	 * onResume keeps first, so it is ignored.
	 */
	public class NotesSelectedListener implements AdapterView.OnItemSelectedListener {
		
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			if (pos != 0) {
				if(parent instanceof Spinner) {
					Spinner notesSpin = (Spinner) parent;
					String currNotes = teamNotes.getText().toString();
					
					// A plain substring test, so an entry already present anywhere in the notes is
					// not added a second time.
					if (!currNotes.contains(notesSpin.getItemAtPosition(pos).toString())) {
						// The separator is added only after non-blank text, so "" becomes "Fast"
						// and "Fast" becomes "Fast; Slow".
						if (!currNotes.trim().equals(""))
							currNotes += "; ";
						currNotes += notesSpin.getItemAtPosition(pos).toString();
						teamNotes.setText(currNotes);
					}
					
					// Going back to the header lets the same entry be picked again later; the
					// selection event for position 0 that this fires is ignored by the pos check
					// above.
					notesSpin.setSelection(0);
				}
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) { }
	}

	public static EndMatchFragment newInstance() {
		return new EndMatchFragment();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_end, container, false);
	}

	@Override
	public void onViewCreated(View view,
			Bundle savedInstanceState) {
		// Must run before loadData and saveData, which both check getDisplayed.
		setDisplayed(true);

		// The colours are resolved here, before onResume calls loadData, because the set* methods
		// tint the buttons with them.
		red = ResourcesCompat.getColor(getResources(), R.color.halfred, null);
		yellow = ResourcesCompat.getColor(getResources(), R.color.halfyellow,
				null);
		green = ResourcesCompat.getColor(getResources(), R.color.halfgreen,
				null);

		commonNotes = view.findViewById(R.id.commonNotes);
		teamNotes   = view.findViewById(R.id.notes);
		pastNotes   = view.findViewById(R.id.previousNotes);

		commonNotes.setOnItemSelectedListener(new NotesSelectedListener());
		pastNotes.setOnItemSelectedListener(new NotesSelectedListener());

		cardsB = view.findViewById(R.id.button_end_cards);
		cardsB.setOnClickListener(new CardsClickListener());

		defenseB = view.findViewById(R.id.button_end_defensive);
		defenseB.setOnClickListener(v -> {
			tempData.defense = !tempData.defense;
			setDefense(tempData);
		});

		noShowB = view.findViewById(R.id.button_end_noshow);
		noShowWithRepB = view.findViewById(R.id.button_end_noshowrep);
		// The two no-show flags exclude each other: turning one on clears the other, and turning
		// one off leaves both false.
		noShowB.setOnClickListener(v -> {
			tempData.no_show = !tempData.no_show;
			if (tempData.no_show)
				tempData.no_show_w_rep = false;
			setNoShow(tempData);
		});

		noShowWithRepB.setOnClickListener(v -> {
			tempData.no_show_w_rep = !tempData.no_show_w_rep;
			if (tempData.no_show_w_rep)
				tempData.no_show = false;
			setNoShow(tempData);
		});

	}

	@Override
	public void onResume() {
		super.onResume();

		FragmentActivity act = this.getActivity();
		// When the host is not a MatchActivity, the spinners keep whatever entries they already
		// have.
		if (act instanceof MatchActivity) {
			MatchActivity matchAct = (MatchActivity) act;

			List<String> commonNotesList = matchAct.getNotesOptions();
			List<String> pastNotesList = matchAct.getTeamNotes();

			// A null list becomes an empty one, so the spinner then shows only its header entry.
			if (commonNotesList == null) {
				commonNotesList = new ArrayList<>(1);
			}
			if (pastNotesList == null) {
				pastNotesList = new ArrayList<>(1);
			}

			// The spinner's current first item is put back at index 0 of each list, so the header
			// entry survives the adapter being replaced.
			commonNotesList.add(0, this.commonNotes.getItemAtPosition(0).toString());
			pastNotesList.add(0, this.pastNotes.getItemAtPosition(0).toString());

			ArrayAdapter<String> opAdapter = new ArrayAdapter<>(matchAct, android.R.layout.simple_spinner_item, commonNotesList);
			ArrayAdapter<String> pnAdapter = new ArrayAdapter<>(matchAct, android.R.layout.simple_spinner_item, pastNotesList);
			opAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			pnAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			this.commonNotes.setAdapter(opAdapter);
			this.pastNotes.setAdapter(pnAdapter);
		}


		// Reapplies the fragment's own state to the freshly bound widgets, since tempData is both
		// the source and the target here.
		loadData(tempData);
	}

	@Override
	public void onPause() {
		super.onPause();
		// With tempData as the target, the only real effect is to copy the notes text into
		// tempData so it is restored on the next onResume.
		saveData(tempData);
	}

	@Override
	public void saveData(final MatchStatsStruct data) {
		// When there is no view or the fragment is not displayed, data is left unchanged.
		if (getView() != null && getDisplayed()) {
			data.notes = ((EditText) getView().findViewById(R.id.notes))
					.getText().toString();

			// Save
			data.red_card = tempData.red_card;
			data.yellow_card = tempData.yellow_card;
			data.defense = tempData.defense;
			data.no_show = tempData.no_show;
			data.no_show_w_rep = tempData.no_show_w_rep;
		}
	}

	@Override
	public void loadData(final MatchStatsStruct data) {
		// The copy happens before the view check, so a record handed over before the view exists
		// is kept and shown on the next onResume.
		tempData.copyFrom(data);
		if (getView() != null && getDisplayed()) {
			tempData.notes = data.notes;
			((EditText) getView().findViewById(R.id.notes)).setText(data.notes);

			// ---------------------------- Fouls -------------------------------------
			tempData.yellow_card = data.yellow_card;
			tempData.red_card = data.red_card;
			// tempData is updated before each redraw, so the next click toggles from the loaded
			// values.
			setFouls(data);

			// ---------------------------- Defense -----------------------------------
			tempData.defense = data.defense;
			setDefense(data);

			// ---------------------------- No Show -----------------------------------
			tempData.no_show = data.no_show;
			tempData.no_show_w_rep = data.no_show_w_rep;
			setNoShow(data);
		}
	}

	private void setFouls(final MatchStatsStruct data) {
		// Red is checked first, so a struct with both card flags set shows as a red card.
		if (data.red_card) {
			cardsB.setText(R.string.redcard);
			cardsB.getBackground().setColorFilter(red, filterMode);
		} else if (data.yellow_card) {
			cardsB.setText(R.string.yellowcard);
			cardsB.getBackground().setColorFilter(yellow, filterMode);
		} else {
			cardsB.setText(R.string.cards);
			cardsB.getBackground().clearColorFilter();
		}
	}

	private void setDefense(final MatchStatsStruct data) {
		if (data.defense) {
			defenseB.getBackground().setColorFilter(green, filterMode);
		} else {
			defenseB.getBackground().clearColorFilter();
		}
	}

	private void setNoShow(final MatchStatsStruct data) {
		// no_show is checked first, so if both flags were loaded as true only the no-show button
		// would be tinted.
		if (data.no_show) {
			noShowB.getBackground().setColorFilter(red, filterMode);
			noShowWithRepB.getBackground().clearColorFilter();
		} else if (data.no_show_w_rep) {
			noShowWithRepB.getBackground().setColorFilter(yellow, filterMode);
			noShowB.getBackground().clearColorFilter();
		} else {
			noShowB.getBackground().clearColorFilter();
			noShowWithRepB.getBackground().clearColorFilter();
		}
	}

}
