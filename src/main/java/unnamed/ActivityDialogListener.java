/*
 * A button of a PitsActivity dialog; kind 1 ("OK" to "No team number entered" or to an entry that is
 * not a number) closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import org.valvavik.yearly.PitsActivity;

public final class ActivityDialogListener implements DialogInterface.OnClickListener {

    public final PitsActivity activity;
    public final int kind;

    public ActivityDialogListener(PitsActivity pitsActivity, int kind) {
        this.activity = pitsActivity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
