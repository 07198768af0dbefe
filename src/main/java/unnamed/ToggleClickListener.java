/*
 * Clicks on AutoTowerFragment's inside (0) and outside (1) buttons, which choose the side of the
 * auto tower attempt (a second tap on the chosen side clears it), and on MatchEndFragment's penalties button (2), which flips the penalties
 * flag and its red tint.
 */
package unnamed;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {

    public final Object target;

    public final int code;

    public ToggleClickListener(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        switch (code) {
            case 0:
            case 1:
                AutoTowerFragment autoTower = (AutoTowerFragment) target;
                TowerLevel side = code == 0 ? TowerLevel.INSIDE : TowerLevel.OUTSIDE;
                autoTower.selectedInOut = autoTower.selectedInOut == side ? TowerLevel.NONE : side;
                autoTower.updateTowerColors();
                break;
            default:
                MatchEndFragment end = (MatchEndFragment) target;
                end.state.penaltiesSet = !end.state.penaltiesSet;
                if (end.state.penaltiesSet) {
                    end.penaltiesButton.getBackground().setColorFilter(end.redColor, end.filterMode);
                } else {
                    end.penaltiesButton.getBackground().clearColorFilter();
                }
                break;
        }
    }
}
