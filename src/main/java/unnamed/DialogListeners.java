/*
 * A button of a PitsActivity dialog; kind 2 ("Yes" to "Clear form?") clears the form and shows
 * the record TextWatchers loaded for the typed team, keeping the line that says when it was taken.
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
    public final void onClick(DialogInterface dialogInterface, int i) {
        PitsActivity pitsActivity = this.activity;
        CharSequence teamInfo = pitsActivity.teamInfoText.getText();
        pitsActivity.resetForm();
        pitsActivity.teamInfoText.setText(teamInfo);
        pitsActivity.populateForm(pitsActivity.pitRecord);
        dialogInterface.dismiss();
    }
}
