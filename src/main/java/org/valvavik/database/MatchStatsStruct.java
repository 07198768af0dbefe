/*
 * One match record: what the match pages show and fill, copied between the pages and MatchActivity.
 */
package org.valvavik.database;

public class MatchStatsStruct {

    // --- 2026 pre, tele and end pages ---


    // --- 2026 auto tower, trench/bump and tower pages ---


    // --- 2024 pages ---


    public void copyFrom(MatchStatsStruct other) {
        // --- 2026 pre, tele and end pages ---


        // --- 2026 auto tower, trench/bump and tower pages ---


        // --- 2024 pages ---

    }
}
