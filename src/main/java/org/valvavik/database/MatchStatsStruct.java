/*
 * One match record: what the match pages show and fill, copied between the pages and MatchActivity.
 */
package org.valvavik.database;

import android.content.ContentValues;

import java.io.Serializable;

import org.valvavik.yearly.MatchStatsYearly;

/**
 * Serializable so MatchActivity can keep the record in its saved instance state and restore it
 * with copyFrom after recreation.
 */
public class MatchStatsStruct implements Serializable {

    /** Starting position: hub, trench_left, trench_right, bump_left or bump_right; null for none. */
    public String startPosition;
    /**
     * These four ints are stored unchanged as tele_hub_score, tele_hub_miss, tele_neutral_pass and
     * tele_opponent_pass.
     */
    public int hubScore;
    public int hubMiss;
    public int neutralPass;
    public int opponentPass;
    public boolean chuteDump;
    public boolean corralFill;
    public boolean fullFieldPass;
    /**
     * Stored as tele_degraded, 1 or 0, beside the mask that goes into tele_degrade_states.
     */
    public boolean degraded;
    /** Tele degrade states as ApiClient's bit mask of degrade_state_lu ids. */
    public long degradedStates;
    /**
     * Starts as "", so a record without notes saves an empty note, which the notes<>'' filter in
     * MatchActivity.getTeamNotes leaves out.
     */
    public String notes = "";
    /**
     * putValues writes redCard and yellowCard; red_card and yellow_card further down are only
     * copied, never written to a column.
     */
    public boolean redCard;
    public boolean yellowCard;
    public boolean showFull;
    public boolean showPartial;
    /**
     * penaltiesSet is written to the penalties column and degradeSelected to end_degraded.
     */
    public boolean penaltiesSet;
    public boolean degradeSelected;
    /** End-of-match degrade states, the same kind of mask. */
    public long degradeMask;

    public boolean attempted;
    public boolean scored;
    /** Auto tower position, "tower_left" .. "tower_inside_right" or "" (never null). */
    public String tower = "";
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;
    /**
     * Unlike the three boolean flags, fourthFlag is an int and is written as it stands to
     * auto_flag_4.
     */
    public int fourthFlag;
    /** Auto paths, "trench_left", "bump_left", "bump_right", "trench_right" or "" (never null). */
    public String firstPath = "";
    public String secondPath = "";
    public int autoClimbLevel;
    public int climbLevel;
    /** Endgame climb position, as tower; "" when none. */
    public String climbPosition = "";

    /**
     * None of the snake_case fields from here on appears in putValues; only copyFrom and
     * serialization carry them.
     */
    public int auto_speaker_score, auto_speaker_miss, auto_amp_score, auto_amp_miss;
    public boolean auto_leave, auto_stop;
    public boolean auto_wing_amp_acq, auto_wing_mid_acq, auto_wing_stage_acq, auto_center_1_amp_acq,
            auto_center_2_acq, auto_center_3_acq, auto_center_4_acq, auto_center_5_tbl_acq;
    public int trap_note_score, trap_note_miss;
    public boolean stage_onstage, stage_attempt_failed, harmony_success, harmony_attempt_failed, stage_park,
            chain_mobility;
    public boolean red_card, yellow_card, defense, no_show, no_show_w_rep;

    /**
     * Overwrites every field of this record with other's, so other must not be null; shared String
     * references are harmless because strings cannot change.
     */
    public void copyFrom(MatchStatsStruct other) {
        startPosition = other.startPosition;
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

        // copyAuto and copyStage take other as the first argument and this record as the second;
        // the remaining snake_case fields are copied directly below.
        MatchStatsYearly.copyAuto(other, this);
        MatchStatsYearly.copyStage(other, this);
        red_card = other.red_card;
        yellow_card = other.yellow_card;
        defense = other.defense;
        no_show = other.no_show;
        no_show_w_rep = other.no_show_w_rep;
    }

    /** The fact_match_data_2026 columns of this record. */
    public void putValues(ContentValues values) {
        // Booleans go in as 1 or 0 and the masks as longs; a null startPosition becomes a null
        // value in start_position.
        values.put("start_position", startPosition);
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
        // The end-of-match pair, degradeSelected with degradeMask, mirrors the tele pair degraded
        // with degradedStates.
        values.put("end_degraded", degradeSelected ? 1 : 0);
        values.put("end_degrade_states", degradeMask);

        values.put("auto_tower_attempted", attempted ? 1 : 0);
        values.put("auto_tower_scored", scored ? 1 : 0);
        // tower, both paths and climbPosition default to "", so an unfilled record writes empty
        // strings to these columns, unlike start_position.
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
}
