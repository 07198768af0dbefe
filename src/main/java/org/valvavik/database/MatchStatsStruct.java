/*
 * One match record: what the match pages show and fill, copied between the pages and MatchActivity.
 */
package org.valvavik.database;

import org.valvavik.yearly.MatchStatsYearly;

public class MatchStatsStruct implements java.io.Serializable {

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
    public boolean attempted;
    public boolean scored;
    /** Auto tower position, "tower_left" .. "tower_inside_right" or "" (never null). */
    public String tower = "";
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;
    public int fourthFlag;
    /** Auto paths, "trench_left", "bump_left", "bump_right", "trench_right" or "" (never null). */
    public String firstPath = "";
    public String secondPath = "";
    public int autoClimbLevel;
    public int climbLevel;
    /** Endgame climb position, as tower; "" when none. */
    public String climbPosition = "";

    // --- 2024 pages ---
    public int auto_speaker_score, auto_speaker_miss, auto_amp_score, auto_amp_miss;
    public boolean auto_leave, auto_stop;
    public boolean auto_wing_amp_acq, auto_wing_mid_acq, auto_wing_stage_acq, auto_center_1_amp_acq,
            auto_center_2_acq, auto_center_3_acq, auto_center_4_acq, auto_center_5_tbl_acq;
    public int trap_note_score, trap_note_miss;
    public boolean stage_onstage, stage_attempt_failed, harmony_success, harmony_attempt_failed, stage_park,
            chain_mobility;
    public boolean red_card, yellow_card, defense, no_show, no_show_w_rep;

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
        attempted = other.attempted;
        scored = other.scored;
        tower = other.tower;
        firstFlag = other.firstFlag;
        secondFlag = other.secondFlag;
        thirdFlag = other.thirdFlag;
        fourthFlag = other.fourthFlag;
        firstPath = other.firstPath;
        secondPath = other.secondPath;
        autoClimbLevel = other.autoClimbLevel;
        climbLevel = other.climbLevel;
        climbPosition = other.climbPosition;

        // --- 2024 pages ---
        MatchStatsYearly.copyAuto(other, this);
        MatchStatsYearly.copyStage(other, this);
        red_card = other.red_card;
        yellow_card = other.yellow_card;
        defense = other.defense;
        no_show = other.no_show;
        no_show_w_rep = other.no_show_w_rep;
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
        values.put("auto_tower_attempted", attempted ? 1 : 0);
        values.put("auto_tower_scored", scored ? 1 : 0);
        values.put("auto_tower", tower);
        values.put("auto_flag_1", firstFlag ? 1 : 0);
        values.put("auto_flag_2", secondFlag ? 1 : 0);
        values.put("auto_flag_3", thirdFlag ? 1 : 0);
        values.put("auto_flag_4", fourthFlag);
        values.put("auto_first_path", firstPath);
        values.put("auto_second_path", secondPath);
        values.put("auto_climb_level", autoClimbLevel);
        values.put("climb_level", climbLevel);
        values.put("climb_position", climbPosition);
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
        attempted = cursor.getInt(cursor.getColumnIndexOrThrow("auto_tower_attempted")) != 0;
        scored = cursor.getInt(cursor.getColumnIndexOrThrow("auto_tower_scored")) != 0;
        tower = java.util.Objects.toString(cursor.getString(cursor.getColumnIndexOrThrow("auto_tower")), "");
        firstFlag = cursor.getInt(cursor.getColumnIndexOrThrow("auto_flag_1")) != 0;
        secondFlag = cursor.getInt(cursor.getColumnIndexOrThrow("auto_flag_2")) != 0;
        thirdFlag = cursor.getInt(cursor.getColumnIndexOrThrow("auto_flag_3")) != 0;
        fourthFlag = cursor.getInt(cursor.getColumnIndexOrThrow("auto_flag_4"));
        firstPath = java.util.Objects.toString(cursor.getString(cursor.getColumnIndexOrThrow("auto_first_path")), "");
        secondPath = java.util.Objects.toString(cursor.getString(cursor.getColumnIndexOrThrow("auto_second_path")), "");
        autoClimbLevel = cursor.getInt(cursor.getColumnIndexOrThrow("auto_climb_level"));
        climbLevel = cursor.getInt(cursor.getColumnIndexOrThrow("climb_level"));
        climbPosition = java.util.Objects.toString(cursor.getString(cursor.getColumnIndexOrThrow("climb_position")), "");
    }
}
