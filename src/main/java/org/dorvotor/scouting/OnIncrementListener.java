/*
 * A count button's click: moves its spinner's selection by step (+1, +5, -1, -5), kept within the
 * spinner's items, 0 to count - 1.
 */
package org.dorvotor.scouting;

import android.view.View;
import android.widget.Spinner;

public class OnIncrementListener implements View.OnClickListener {

    public final Spinner spinner;

    public final int step;

    public OnIncrementListener(Spinner spinner, int step) {
        this.spinner = spinner;
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        spinner.setSelection(Math.max(0, Math.min(spinner.getCount() - 1, spinner.getSelectedItemPosition() + step)));
    }
}
