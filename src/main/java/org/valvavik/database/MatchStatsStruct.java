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
