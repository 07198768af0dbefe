/*
 * Inside (code 0) or outside (code 1) button of the endgame tower page: picks that depth for the
 * climb, or clears it when it is already picked, then repaints.
 */
package unnamed;

import android.view.View;

public final class TowerDepthClickListener implements View.OnClickListener {

    public final TowerFragment fragment;
    public final int code;

    public TowerDepthClickListener(TowerFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        TowerLevel depth = this.code == 0 ? TowerLevel.INSIDE : TowerLevel.OUTSIDE;
        this.fragment.climbDepth = this.fragment.climbDepth == depth ? TowerLevel.NONE : depth;
        this.fragment.updateButtons();
    }
}
