/*
 * A pick in one of the end page's notes spinners (kind 1): the picked entry is appended to the
 * notes box ("; " after text already there, nothing if it is already in), then the spinner goes
 * back to its header at position 0.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {

    public final int kind;

    public final MatchEndFragment fragment;

    public SpinnerSelectListener(int kind, MatchEndFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (pos == 0) {
            return;
        }
        String picked = parent.getItemAtPosition(pos).toString();
        String notes = fragment.notesField.getText().toString();
        if (!notes.contains(picked)) {
            if (!notes.trim().isEmpty()) {
                notes += "; ";
            }
            fragment.notesField.setText(notes + picked);
        }
        parent.setSelection(0);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
