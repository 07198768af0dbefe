/*
 * The auto tower buttons' actions, by code: 0 clears the attempt, the score and the depth (shared
 * by the three buttons); 15 and 1-4 are the left button's own, 5-9 the center's, 10-14 the
 * right's, in the order of R.array.auto_tower_choices: attempted, attempted and scored, scored,
 * clear attempt, clear score.
 */
package unnamed;

public final class SelectTowerListener implements Runnable {

    public final AutoTowerFragment fragment;
    public final int code;

    public SelectTowerListener(AutoTowerFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void run() {
        AutoTowerFragment f = this.fragment;
        if (this.code == 0) {
            f.selectedTower = TowerLevel.NONE;
            f.scoredTower = TowerLevel.NONE;
            f.selectedInOut = TowerLevel.NONE;
            f.towerAttemptFlag = 0;
            f.towerScoredFlag = 0;
        } else if (this.code == 15 || this.code < 5) {
            select(f, TowerLevel.LEFT, this.code % 15);
        } else if (this.code < 10) {
            select(f, TowerLevel.CENTER, this.code - 5);
        } else {
            select(f, TowerLevel.RIGHT, this.code - 10);
        }
        f.updateTowerColors();
    }

    /**
     * The record keeps one tower for the attempt and the score (saveData writes selectedTower),
     * so a score without an attempt still sets selectedTower; its flag stays 0. A clear does
     * nothing unless that choice is on this side.
     */
    static void select(AutoTowerFragment f, TowerLevel side, int kind) {
        switch (kind) {
            case 0: // attempted
            case 1: // attempted and scored
            case 2: // scored
                f.selectedTower = side;
                f.scoredTower = kind == 0 ? TowerLevel.NONE : side;
                f.towerAttemptFlag = kind < 2 ? 1 : 0;
                f.towerScoredFlag = kind > 0 ? 1 : 0;
                break;
            case 3:
                if (f.towerAttemptFlag == 1 && f.selectedTower == side) {
                    f.towerAttemptFlag = 0;
                    if (f.towerScoredFlag == 0) {
                        f.selectedTower = TowerLevel.NONE;
                    }
                }
                break;
            default:
                if (f.towerScoredFlag == 1 && f.scoredTower == side) {
                    f.towerScoredFlag = 0;
                    f.scoredTower = TowerLevel.NONE;
                    if (f.towerAttemptFlag == 0) {
                        f.selectedTower = TowerLevel.NONE;
                    }
                }
                break;
        }
    }
}
