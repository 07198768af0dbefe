/*
 * A side or depth on the tower pages. TowerFragment switches on ordinal(): 1, 2, 3 are left,
 * center, right; NONE, INSIDE and OUTSIDE take the other ordinals.
 */
package unnamed;

public enum TowerLevel {
    NONE,
    LEFT,
    CENTER,
    RIGHT,
    INSIDE,
    OUTSIDE
}
