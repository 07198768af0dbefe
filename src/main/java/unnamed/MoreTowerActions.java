/*
 * The rest of the endgame tower grid's own button actions, by code (TowerActions.apply does them).
 */
package unnamed;

public final class MoreTowerActions implements Runnable {

    public final TowerFragment fragment;
    public final int code;

    public MoreTowerActions(TowerFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void run() {
        TowerFragment f = this.fragment;
        switch (this.code) {
            case 0: TowerActions.apply(f, 1, TowerLevel.RIGHT, TowerActions.BOTH); break;
            case 1: TowerActions.apply(f, 1, TowerLevel.RIGHT, TowerActions.CLEAR_FINAL); break;
            case 2: TowerActions.apply(f, 1, TowerLevel.RIGHT, TowerActions.CLEAR_AUTO); break;
            case 3: TowerActions.apply(f, 3, TowerLevel.RIGHT, TowerActions.AUTO); break;
            case 4: TowerActions.apply(f, 3, TowerLevel.LEFT, TowerActions.CLEAR_FINAL); break;
            case 5: TowerActions.apply(f, 3, TowerLevel.LEFT, TowerActions.CLEAR_AUTO); break;
            case 6: TowerActions.apply(f, 3, TowerLevel.CENTER, TowerActions.FINAL); break;
            case 7: TowerActions.apply(f, 3, TowerLevel.CENTER, TowerActions.AUTO); break;
            case 8: TowerActions.apply(f, 3, TowerLevel.CENTER, TowerActions.BOTH); break;
            case 9: TowerActions.apply(f, 3, TowerLevel.CENTER, TowerActions.CLEAR_FINAL); break;
            case 10: TowerActions.apply(f, 3, TowerLevel.RIGHT, TowerActions.BOTH); break;
            case 11: TowerActions.apply(f, 3, TowerLevel.RIGHT, TowerActions.CLEAR_FINAL); break;
            case 12: TowerActions.apply(f, 3, TowerLevel.RIGHT, TowerActions.CLEAR_AUTO); break;
            case 13: TowerActions.apply(f, 2, TowerLevel.LEFT, TowerActions.FINAL); break;
            case 14: TowerActions.apply(f, 2, TowerLevel.LEFT, TowerActions.AUTO); break;
            default: TowerActions.apply(f, 2, TowerLevel.LEFT, TowerActions.BOTH); break;
        }
    }
}
