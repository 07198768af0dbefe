/*
 * The scouted fact_match_data_2026 columns the team table shows: KEYS (column names) and LABELS
 * (column headers), in the same order.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

public final class ColumnNames {

    public static final Supplier<List<String>> KEYS = () -> Arrays.asList("auto_tower_scored", "auto_climb_level",
            "tele_hub_score", "tele_hub_miss", "tele_neutral_pass", "tele_opponent_pass", "climb_level");

    public static final Supplier<List<String>> LABELS = () -> Arrays.asList("Auto Tower", "Auto Climb",
            "Hub", "Miss", "Neutral", "Opp. Pass", "Climb");
}
