/*
 * Whether a scouting position ("Red 1" to "Blue 3") is on the red alliance.
 */
package unnamed;

public final class AllianceChecker {

    public static boolean isRedAlliance(String position) {
        return position != null && position.startsWith("Red");
    }
}
