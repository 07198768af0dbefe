/*
 * Tap on one auto tower button: the grid button dialog with the auto choices (attempt, score and
 * their clears, then the shared clear).
 */
package unnamed;

import org.dorvotor.scouting.R;

public final class TowerClickHandler extends TowerButtonListener {

    public TowerClickHandler(int level, TowerLevel side, SelectTowerListener clearAll, SelectTowerListener attempted,
            SelectTowerListener attemptedAndScored, SelectTowerListener scored, SelectTowerListener clearAttempt,
            SelectTowerListener clearScore) {
        super(R.array.auto_tower_choices, level, side, clearAll, attempted, attemptedAndScored, scored, clearAttempt,
                clearScore);
    }
}
