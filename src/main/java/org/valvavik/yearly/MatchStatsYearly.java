/*
 * Copies one 2024 page's fields from a page's working record into the caller's record.
 */
package org.valvavik.yearly;

import org.valvavik.database.MatchStatsStruct;

public final class MatchStatsYearly {

    /** The auto page's counts, leave/stop flags and note pickups, from -> to. */
    public static void copyAuto(final MatchStatsStruct from, final MatchStatsStruct to) {
        to.auto_speaker_score = from.auto_speaker_score;
        to.auto_speaker_miss = from.auto_speaker_miss;
        to.auto_amp_score = from.auto_amp_score;
        to.auto_amp_miss = from.auto_amp_miss;
        to.auto_leave = from.auto_leave;
        to.auto_stop = from.auto_stop;
        to.auto_wing_amp_acq = from.auto_wing_amp_acq;
        to.auto_wing_mid_acq = from.auto_wing_mid_acq;
        to.auto_wing_stage_acq = from.auto_wing_stage_acq;
        to.auto_center_1_amp_acq = from.auto_center_1_amp_acq;
        to.auto_center_2_acq = from.auto_center_2_acq;
        to.auto_center_3_acq = from.auto_center_3_acq;
        to.auto_center_4_acq = from.auto_center_4_acq;
        to.auto_center_5_tbl_acq = from.auto_center_5_tbl_acq;
    }

    /** The stage page's trap counts and stage flags, from -> to. */
    public static void copyStage(final MatchStatsStruct from, final MatchStatsStruct to) {
        to.trap_note_score = from.trap_note_score;
        to.trap_note_miss = from.trap_note_miss;
        to.stage_onstage = from.stage_onstage;
        to.stage_attempt_failed = from.stage_attempt_failed;
        to.harmony_success = from.harmony_success;
        to.harmony_attempt_failed = from.harmony_attempt_failed;
        to.stage_park = from.stage_park;
        to.chain_mobility = from.chain_mobility;
    }
}
