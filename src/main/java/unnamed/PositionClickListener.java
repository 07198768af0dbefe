/*
 * A tap on one of the pre-match rows (0 top to 4 bottom): the row's starting position becomes the
 * target, mapped through isFlipped as MatchPreFragment's highlight switch maps it back, and the
 * screen is redrawn.
 */
package unnamed;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    public final MatchPreFragment fragment;

    public final int index;

    public PositionClickListener(MatchPreFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        boolean flipped = fragment.isFlipped;
        switch (index) {
            case 0:
                fragment.highlightState.startPosition = flipped ? "trench_left" : "trench_right";
                break;
            case 1:
                fragment.highlightState.startPosition = flipped ? "bump_left" : "bump_right";
                break;
            case 2:
                fragment.highlightState.startPosition = "hub";
                break;
            case 3:
                fragment.highlightState.startPosition = flipped ? "bump_right" : "bump_left";
                break;
            default:
                fragment.highlightState.startPosition = flipped ? "trench_right" : "trench_left";
                break;
        }
        fragment.loadData(fragment.highlightState);
    }
}
