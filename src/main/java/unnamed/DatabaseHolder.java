/*
 * The app's one local SQLite database: a lock that every open-query-close sequence holds, and the
 * shared helper, whose onCreate makes the whole schema. ScoutingApplication creates the helper.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHolder {

    public static final Object lock = new Object();

    public static SQLiteOpenHelper helper;

    static final String NAME = "scouting.db";

    static final int VERSION = 1;

    /** Every table the app reads or writes; each statement runs once, when the file is made. */
    static final String[] SCHEMA = {
            // Lookups and lists that the sync server sends.
            "CREATE TABLE event_lu (id INTEGER PRIMARY KEY, event_name TEXT)",
            "CREATE TABLE team_lu (id INTEGER PRIMARY KEY, team_name TEXT)",
            "CREATE TABLE drive_lu (id INTEGER PRIMARY KEY, drive_name TEXT)",
            "CREATE TABLE robot_cg_lu (id INTEGER PRIMARY KEY, cg_type TEXT)",
            "CREATE TABLE shooter_lu (id INTEGER PRIMARY KEY, shooter_type TEXT)",
            "CREATE TABLE notes_options (id INTEGER PRIMARY KEY, option_text TEXT)",
            "CREATE TABLE degrade_state_lu (id INTEGER PRIMARY KEY, state_name TEXT)",

            // Pit records (scout_pit_data_2026).

            // Match records and the schedule (fact_match_data_2026): the server's schedule rows
            // name event, match, practice flag, position and team; scouting fills the rest.
            "CREATE TABLE fact_match_data_2026 (id INTEGER PRIMARY KEY, event_id INTEGER, match_id INTEGER,"
                    + " practice_match INTEGER DEFAULT 0, position_id INTEGER, team_id INTEGER, invalid INTEGER DEFAULT 0,"
                    + " timestamp TEXT, start_position TEXT, tele_hub_score INTEGER DEFAULT 0,"
                    + " tele_hub_miss INTEGER DEFAULT 0, tele_neutral_pass INTEGER DEFAULT 0,"
                    + " tele_opponent_pass INTEGER DEFAULT 0, tele_chute_dump INTEGER DEFAULT 0,"
                    + " tele_corral_fill INTEGER DEFAULT 0, tele_full_field_pass INTEGER DEFAULT 0,"
                    + " tele_degraded INTEGER DEFAULT 0, tele_degrade_states INTEGER DEFAULT 0, notes TEXT,"
                    + " red_card INTEGER DEFAULT 0, yellow_card INTEGER DEFAULT 0, show_full INTEGER DEFAULT 0,"
                    + " show_partial INTEGER DEFAULT 0, penalties INTEGER DEFAULT 0, end_degraded INTEGER DEFAULT 0,"
                    + " end_degrade_states INTEGER DEFAULT 0)",
    };

    public static final class Helper extends SQLiteOpenHelper {

        public Helper(Context context) {
            super(context, NAME, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (String statement : SCHEMA) {
                db.execSQL(statement);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
