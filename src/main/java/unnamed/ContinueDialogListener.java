/*
 * The "Continue to Tele-Op?" buttons: Yes (0) shows MatchActivity's first tele page, No (1) stays
 * on the auto page.
 */
package unnamed;

import android.content.DialogInterface;

import org.valvavik.yearly.MatchActivity;

public final class ContinueDialogListener implements DialogInterface.OnClickListener {

    public final ViewTaskRunnable runnable;

    public final int choice;

    public ContinueDialogListener(ViewTaskRunnable runnable, int choice) {
        this.runnable = runnable;
        this.choice = choice;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (choice == 0) {
            ((MatchActivity) runnable.target).showPage(MatchActivity.TELE_PAGE);
        }
    }
}
