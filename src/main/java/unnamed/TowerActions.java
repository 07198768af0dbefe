/*
 * The endgame tower grid's actions, by code: 0 clears the whole climb (shared by all nine
 * buttons); every other code is one button's own action (see apply), with its level and side.
 * Codes 30-45 are MoreTowerActions' 0-15.
 */
package unnamed;

/**
 * Each instance is one action bound to one fragment, so a button's dialog holds several of these
 * with different codes. Codes 1 to 45 give each of the 45 pairs of level (1 to 3), side (LEFT,
 * CENTER, RIGHT) and action kind exactly once, but in no arithmetic order, so a code's meaning can
 * only be read from its case below.
 */
public class TowerActions implements Runnable {

    /** What a button's own actions do, in the order of its dialog (R.array.tower_choices). */
    static final int FINAL = 0, AUTO = 1, BOTH = 2, CLEAR_FINAL = 3, CLEAR_AUTO = 4;

    /**
     * Fragment whose climb fields are edited; every path through run ends with its updateButtons
     * repaint.
     */
    public final TowerFragment fragment;
    /**
     * Selects the case in run and is fixed at construction, so one instance always does the same
     * action.
     */
    public final int code;

    public TowerActions(TowerFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void run() {
        TowerFragment f = this.fragment;
        switch (this.code) {
            // Unlike apply, which never touches climbDepth, the shared clear also resets the
            // inside/outside depth, so it is the only action in this class that undoes a depth
            // pick.
            case 0:
                f.climbLevel = 0;
                f.autoClimbLevel = 0;
                f.climbSide = TowerLevel.NONE;
                f.autoClimbSide = TowerLevel.NONE;
                f.climbDepth = TowerLevel.NONE;
                f.updateButtons();
                break;
            // Level 2 LEFT is split: its clears are codes 1 and 3, while its FINAL, AUTO and BOTH
            // are codes 43, 44 and the default.
            case 1:
                apply(f, 2, TowerLevel.LEFT, CLEAR_FINAL);
                break;
            case 2:
                apply(f, 3, TowerLevel.LEFT, FINAL);
                break;
            case 3:
                apply(f, 2, TowerLevel.LEFT, CLEAR_AUTO);
                break;
            case 4:
                apply(f, 2, TowerLevel.CENTER, FINAL);
                break;
            case 5:
                apply(f, 2, TowerLevel.CENTER, AUTO);
                break;
            case 6:
                apply(f, 2, TowerLevel.CENTER, BOTH);
                break;
            case 7:
                apply(f, 2, TowerLevel.CENTER, CLEAR_FINAL);
                break;
            case 8:
                apply(f, 2, TowerLevel.CENTER, CLEAR_AUTO);
                break;
            case 9:
                apply(f, 2, TowerLevel.RIGHT, FINAL);
                break;
            case 10:
                apply(f, 2, TowerLevel.RIGHT, AUTO);
                break;
            case 11:
                apply(f, 3, TowerLevel.CENTER, CLEAR_AUTO);
                break;
            case 12:
                apply(f, 2, TowerLevel.RIGHT, BOTH);
                break;
            case 13:
                apply(f, 2, TowerLevel.RIGHT, CLEAR_FINAL);
                break;
            case 14:
                apply(f, 3, TowerLevel.LEFT, AUTO);
                break;
            case 15:
                apply(f, 2, TowerLevel.RIGHT, CLEAR_AUTO);
                break;
            case 16:
                apply(f, 1, TowerLevel.LEFT, FINAL);
                break;
            case 17:
                apply(f, 1, TowerLevel.LEFT, AUTO);
                break;
            case 18:
                apply(f, 1, TowerLevel.LEFT, BOTH);
                break;
            case 19:
                apply(f, 1, TowerLevel.LEFT, CLEAR_FINAL);
                break;
            case 20:
                apply(f, 1, TowerLevel.LEFT, CLEAR_AUTO);
                break;
            case 21:
                apply(f, 1, TowerLevel.CENTER, FINAL);
                break;
            case 22:
                apply(f, 3, TowerLevel.RIGHT, FINAL);
                break;
            case 23:
                apply(f, 1, TowerLevel.CENTER, AUTO);
                break;
            case 24:
                apply(f, 1, TowerLevel.CENTER, BOTH);
                break;
            case 25:
                apply(f, 1, TowerLevel.CENTER, CLEAR_FINAL);
                break;
            case 26:
                apply(f, 3, TowerLevel.LEFT, BOTH);
                break;
            case 27:
                apply(f, 1, TowerLevel.CENTER, CLEAR_AUTO);
                break;
            case 28:
                apply(f, 1, TowerLevel.RIGHT, FINAL);
                break;
            case 29:
                apply(f, 1, TowerLevel.RIGHT, AUTO);
                break;
            case 30:
                apply(f, 1, TowerLevel.RIGHT, BOTH);
                break;
            case 31:
                apply(f, 1, TowerLevel.RIGHT, CLEAR_FINAL);
                break;
            case 32:
                apply(f, 1, TowerLevel.RIGHT, CLEAR_AUTO);
                break;
            case 33:
                apply(f, 3, TowerLevel.RIGHT, AUTO);
                break;
            case 34:
                apply(f, 3, TowerLevel.LEFT, CLEAR_FINAL);
                break;
            case 35:
                apply(f, 3, TowerLevel.LEFT, CLEAR_AUTO);
                break;
            case 36:
                apply(f, 3, TowerLevel.CENTER, FINAL);
                break;
            case 37:
                apply(f, 3, TowerLevel.CENTER, AUTO);
                break;
            case 38:
                apply(f, 3, TowerLevel.CENTER, BOTH);
                break;
            case 39:
                apply(f, 3, TowerLevel.CENTER, CLEAR_FINAL);
                break;
            case 40:
                apply(f, 3, TowerLevel.RIGHT, BOTH);
                break;
            case 41:
                apply(f, 3, TowerLevel.RIGHT, CLEAR_FINAL);
                break;
            case 42:
                apply(f, 3, TowerLevel.RIGHT, CLEAR_AUTO);
                break;
            case 43:
                apply(f, 2, TowerLevel.LEFT, FINAL);
                break;
            case 44:
                apply(f, 2, TowerLevel.LEFT, AUTO);
                break;
            // Code 45 lands here, and so does any code not listed above, negative or above 45,
            // which then acts as level 2 LEFT BOTH rather than failing.
            default:
                apply(f, 2, TowerLevel.LEFT, BOTH);
                break;
        }
    }

    /**
     * One own action of the button at level and side, then a repaint. The record keeps one
     * position for both climbs (climbSide, with the depth), so setting either climb moves both
     * sides to this one; clearing one climb keeps the side while the other climb stands. A clear
     * does nothing unless that climb is on this button.
     */
    static void apply(TowerFragment f, int level, TowerLevel side, int kind) {
        // Kinds are matched by value, and any kind other than the four named cases falls to the
        // default, so an unknown kind behaves as CLEAR_AUTO.
        switch (kind) {
            case FINAL:
                f.climbLevel = level;
                break;
            case AUTO:
                f.autoClimbLevel = level;
                break;
            case BOTH:
                f.climbLevel = level;
                f.autoClimbLevel = level;
                break;
            case CLEAR_FINAL:
                // Example: final climb at level 2 CENTER; CLEAR_FINAL from the level 2 LEFT button
                // fails the side test and leaves climbLevel at 2, while the same clear from level
                // 2 CENTER sets it to 0.
                if (f.climbLevel == level && f.climbSide == side) {
                    f.climbLevel = 0;
                }
                break;
            default:
                if (f.autoClimbLevel == level && f.autoClimbSide == side) {
                    f.autoClimbLevel = 0;
                }
                break;
        }
        // Relies on FINAL, AUTO and BOTH being 0 to 2 with the clears above them; renumbering the
        // constants would change which kinds move the sides. Example: auto at level 1 LEFT, then
        // FINAL from level 3 RIGHT sets climbLevel to 3 and moves both sides to RIGHT, leaving
        // autoClimbLevel 1 with autoClimbSide RIGHT.
        if (kind <= BOTH) {
            f.climbSide = side;
            f.autoClimbSide = side;
        } else if (f.climbLevel == 0 && f.autoClimbLevel == 0) {
            f.climbSide = TowerLevel.NONE;
            f.autoClimbSide = TowerLevel.NONE;
        }
        // The repaint runs after every kind, including a clear that changed nothing.
        f.updateButtons();
    }
}
