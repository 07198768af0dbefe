/*
 * The rest of the endgame tower grid's own button actions: code n is TowerActions' code 30 + n.
 */
package unnamed;

public final class MoreTowerActions extends TowerActions {

    public MoreTowerActions(TowerFragment fragment, int code) {
        super(fragment, 30 + code);
    }
}
