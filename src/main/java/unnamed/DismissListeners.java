/*
 * Dialog buttons that only close their dialog (kind 8: "No" to PitsActivity's "Clear form?").
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissListeners implements DialogInterface.OnClickListener {

    public final int kind;

    public DismissListeners(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
