/*
 * Back-press handlers, chosen by kind. Kind 2 leaves the pit scouting screen.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import org.valvavik.yearly.PitsActivity;

public final class BackCallbacks extends OnBackPressedCallback {

    public final Object target;
    public final int kind;

    public BackCallbacks(PitsActivity pitsActivity, int kind) {
        super(true);
        this.target = pitsActivity;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        ((PitsActivity) this.target).finish();
    }
}
