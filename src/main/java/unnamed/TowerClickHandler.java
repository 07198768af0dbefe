/*
 * Tap on one auto tower button: the grid button dialog with the auto choices (attempt, score and
 * their clears, then the shared clear).
 */
package unnamed;

import org.dorvotor.scouting.R;

public final class TowerClickHandler extends TowerButtonListener {

    public TowerClickHandler(int level, TowerLevel side, SelectTowerListener base, SelectTowerListener a1,
            SelectTowerListener a2, SelectTowerListener a3, SelectTowerListener a4, SelectTowerListener a5) {
        super(R.array.auto_tower_choices, level, side, base, a1, a2, a3, a4, a5);
    }
}
