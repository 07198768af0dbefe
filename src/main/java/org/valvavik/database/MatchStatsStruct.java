/*
 * One match record: what the match pages show and fill, copied between the pages and MatchActivity.
 */
package org.valvavik.database;

public class MatchStatsStruct {

    // --- 2026 pre, tele and end pages ---


    // --- 2026 auto tower, trench/bump and tower pages ---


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

    }

    /** Reads the fact_match_data_2026 columns back from the cursor's current row. */
    public void readValues(android.database.Cursor cursor) {
        // --- 2026 pre, tele and end pages ---


        // --- 2026 auto tower, trench/bump and tower pages ---

    }
}
