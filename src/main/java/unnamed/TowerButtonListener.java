/*
 * Tap on one tower grid button: a dialog titled with the button's level and side lists the
 * button's five own actions and, last, the clear action all buttons share; the chosen one runs.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.Locale;

import org.dorvotor.scouting.R;

public class TowerButtonListener implements View.OnClickListener, DialogInterface.OnClickListener {

    public final int level;
    public final TowerLevel side;
    /** The five own actions in dialog order, then the shared clear action. */
    public final Runnable[] actions;
    /** String array of the six dialog items. */
    public final int choices;

    public TowerButtonListener(int level, TowerLevel side, Runnable clearAll, Runnable setFinal, Runnable setAuto,
            Runnable setBoth, Runnable clearFinal, Runnable clearAuto) {
        this(R.array.tower_choices, level, side, clearAll, setFinal, setAuto, setBoth, clearFinal, clearAuto);
    }

    TowerButtonListener(int choices, int level, TowerLevel side, Runnable clearAll, Runnable first, Runnable second,
            Runnable third, Runnable fourth, Runnable fifth) {
        this.choices = choices;
        this.level = level;
        this.side = side;
        this.actions = new Runnable[] {first, second, third, fourth, fifth, clearAll};
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.tower_choice_title, level, side.name().toLowerCase(Locale.ROOT)))
                .setItems(choices, this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        actions[which].run();
    }
}
