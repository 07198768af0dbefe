/*
 * One match record: what the match pages show and fill, copied between the pages and MatchActivity.
 */
package org.valvavik.database;

public class MatchStatsStruct {

    // --- 2026 pre, tele and end pages ---
    /** Starting position: hub, trench_left, trench_right, bump_left or bump_right; null for none. */
    public String target;
    public int hubScore;
    public int hubMiss;
    public int neutralPass;
    public int opponentPass;
    public boolean chuteDump;
    public boolean corralFill;
    public boolean fullFieldPass;
    public boolean degraded;
    /** Tele degrade states as ApiClient's bit mask of degrade_state_lu ids. */
    public long degradedStates;
    public String notes = "";
    public boolean redCard;
    public boolean yellowCard;
    public boolean showFull;
    public boolean showPartial;
    public boolean penaltiesSet;
    public boolean degradeSelected;
    /** End-of-match degrade states, the same kind of mask. */
    public long degradeMask;

    // --- 2026 auto tower, trench/bump and tower pages ---


    // --- 2024 pages ---


    public void copyFrom(MatchStatsStruct other) {
        // --- 2026 pre, tele and end pages ---
        target = other.target;
        hubScore = other.hubScore;
        hubMiss = other.hubMiss;
        neutralPass = other.neutralPass;
        opponentPass = other.opponentPass;
        chuteDump = other.chuteDump;
        corralFill = other.corralFill;
        fullFieldPass = other.fullFieldPass;
        degraded = other.degraded;
        degradedStates = other.degradedStates;
        notes = other.notes;
        redCard = other.redCard;
        yellowCard = other.yellowCard;
        showFull = other.showFull;
        showPartial = other.showPartial;
        penaltiesSet = other.penaltiesSet;
        degradeSelected = other.degradeSelected;
        degradeMask = other.degradeMask;

        // --- 2026 auto tower, trench/bump and tower pages ---


        // --- 2024 pages ---

    }

    /** The fact_match_data_2026 columns of this record. */
    public void putValues(android.content.ContentValues values) {
        // --- 2026 pre, tele and end pages ---
        values.put("start_position", target);
        values.put("tele_hub_score", hubScore);
        values.put("tele_hub_miss", hubMiss);
        values.put("tele_neutral_pass", neutralPass);
        values.put("tele_opponent_pass", opponentPass);
        values.put("tele_chute_dump", chuteDump ? 1 : 0);
        values.put("tele_corral_fill", corralFill ? 1 : 0);
        values.put("tele_full_field_pass", fullFieldPass ? 1 : 0);
        values.put("tele_degraded", degraded ? 1 : 0);
        values.put("tele_degrade_states", degradedStates);
        values.put("notes", notes);
        values.put("red_card", redCard ? 1 : 0);
        values.put("yellow_card", yellowCard ? 1 : 0);
        values.put("show_full", showFull ? 1 : 0);
        values.put("show_partial", showPartial ? 1 : 0);
        values.put("penalties", penaltiesSet ? 1 : 0);
        values.put("end_degraded", degradeSelected ? 1 : 0);
        values.put("end_degrade_states", degradeMask);

        // --- 2026 auto tower, trench/bump and tower pages ---

    }

    /** Reads the fact_match_data_2026 columns back from the cursor's current row. */
    public void readValues(android.database.Cursor cursor) {
        // --- 2026 pre, tele and end pages ---
        target = cursor.getString(cursor.getColumnIndexOrThrow("start_position"));
        hubScore = cursor.getInt(cursor.getColumnIndexOrThrow("tele_hub_score"));
        hubMiss = cursor.getInt(cursor.getColumnIndexOrThrow("tele_hub_miss"));
        neutralPass = cursor.getInt(cursor.getColumnIndexOrThrow("tele_neutral_pass"));
        opponentPass = cursor.getInt(cursor.getColumnIndexOrThrow("tele_opponent_pass"));
        chuteDump = cursor.getInt(cursor.getColumnIndexOrThrow("tele_chute_dump")) != 0;
        corralFill = cursor.getInt(cursor.getColumnIndexOrThrow("tele_corral_fill")) != 0;
        fullFieldPass = cursor.getInt(cursor.getColumnIndexOrThrow("tele_full_field_pass")) != 0;
        degraded = cursor.getInt(cursor.getColumnIndexOrThrow("tele_degraded")) != 0;
        degradedStates = cursor.getLong(cursor.getColumnIndexOrThrow("tele_degrade_states"));
        notes = cursor.isNull(cursor.getColumnIndexOrThrow("notes")) ? "" : cursor.getString(cursor.getColumnIndexOrThrow("notes"));
        redCard = cursor.getInt(cursor.getColumnIndexOrThrow("red_card")) != 0;
        yellowCard = cursor.getInt(cursor.getColumnIndexOrThrow("yellow_card")) != 0;
        showFull = cursor.getInt(cursor.getColumnIndexOrThrow("show_full")) != 0;
        showPartial = cursor.getInt(cursor.getColumnIndexOrThrow("show_partial")) != 0;
        penaltiesSet = cursor.getInt(cursor.getColumnIndexOrThrow("penalties")) != 0;
        degradeSelected = cursor.getInt(cursor.getColumnIndexOrThrow("end_degraded")) != 0;
        degradeMask = cursor.getLong(cursor.getColumnIndexOrThrow("end_degrade_states"));

        // --- 2026 auto tower, trench/bump and tower pages ---

    }
}
