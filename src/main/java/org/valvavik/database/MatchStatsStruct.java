/*
 * One match record: what the match pages show and fill, copied between the pages and MatchActivity.
 */
package org.valvavik.database;

public class MatchStatsStruct {

    // --- 2026 pre, tele and end pages ---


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
    public String notes;
    public boolean red_card, yellow_card, defense, no_show, no_show_w_rep;


    public void copyFrom(MatchStatsStruct other) {
        // --- 2026 pre, tele and end pages ---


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
        auto_speaker_score = other.auto_speaker_score;
        auto_speaker_miss = other.auto_speaker_miss;
        auto_amp_score = other.auto_amp_score;
        auto_amp_miss = other.auto_amp_miss;
        auto_leave = other.auto_leave;
        auto_stop = other.auto_stop;
        auto_wing_amp_acq = other.auto_wing_amp_acq;
        auto_wing_mid_acq = other.auto_wing_mid_acq;
        auto_wing_stage_acq = other.auto_wing_stage_acq;
        auto_center_1_amp_acq = other.auto_center_1_amp_acq;
        auto_center_2_acq = other.auto_center_2_acq;
        auto_center_3_acq = other.auto_center_3_acq;
        auto_center_4_acq = other.auto_center_4_acq;
        auto_center_5_tbl_acq = other.auto_center_5_tbl_acq;
        trap_note_score = other.trap_note_score;
        trap_note_miss = other.trap_note_miss;
        stage_onstage = other.stage_onstage;
        stage_attempt_failed = other.stage_attempt_failed;
        harmony_success = other.harmony_success;
        harmony_attempt_failed = other.harmony_attempt_failed;
        stage_park = other.stage_park;
        chain_mobility = other.chain_mobility;
        notes = other.notes;
        red_card = other.red_card;
        yellow_card = other.yellow_card;
        defense = other.defense;
        no_show = other.no_show;
        no_show_w_rep = other.no_show_w_rep;

    }

    /** The fact_match_data_2026 columns of this record. */
    public void putValues(android.content.ContentValues values) {
        // --- 2026 pre, tele and end pages ---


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
