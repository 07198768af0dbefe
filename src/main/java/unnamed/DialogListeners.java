/*
 * A button of a PitsActivity dialog; kind 2 ("Yes" to "Clear form?") shows the record TextWatchers
 * loaded for the typed team in place of what was entered (populateForm sets every field).
 */
package unnamed;

import android.content.DialogInterface;

import org.valvavik.yearly.PitsActivity;

public final class DialogListeners implements DialogInterface.OnClickListener {

    public final PitsActivity activity;
    public final int kind;

    public DialogListeners(PitsActivity pitsActivity, int kind) {
        this.activity = pitsActivity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.populateForm(this.activity.pitRecord);
        dialogInterface.dismiss();
    }
}
