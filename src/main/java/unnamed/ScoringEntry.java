/*
 * Immutable record that pairs a ScoreAction and a Config with an integer value, all set once.
 */
package unnamed;

public final class ScoringEntry {
    public final ScoreAction action;
    public final Config config;
    public final int value;

    public ScoringEntry(ScoreAction action, Config config, int value) {
        this.action = action;
        this.config = config;
        this.value = value;
    }
}
