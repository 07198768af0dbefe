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
            // RobotInspection's columns; id packs event, pass and team. A local save (invalid 1) stamps
            // the time (UTC, as ApiClient.timestampFormat writes it) on insert and, by the trigger, on update.
            "CREATE TABLE scout_pit_data_2026 (id INTEGER PRIMARY KEY, event_id INTEGER, team_id INTEGER,"
                    + " pass_number INTEGER, robot_inspection_weight_lbs REAL, robot_wheel_width_in REAL,"
                    + " robot_min_height_in REAL, drive_id INTEGER, robot_cg_id INTEGER, shooter_id INTEGER,"
                    + " can_score_hub_from_against_hub INTEGER, can_score_hub_from_trench INTEGER,"
                    + " can_score_hub_while_moving INTEGER, can_score_hub_other INTEGER,"
                    + " preferred_scoring_location TEXT, can_ground_intake_fuel INTEGER,"
                    + " open_top_fuel_storage INTEGER, auto_depot_pickup INTEGER, auto_outpost_pickup INTEGER,"
                    + " auto_neutral_pickup INTEGER, can_navigate_trench INTEGER, can_navigate_bump INTEGER,"
                    + " can_auto_buddy_climb INTEGER, can_auto_climb_left INTEGER, can_auto_climb_center INTEGER,"
                    + " can_auto_climb_right INTEGER, can_auto_climb_internal INTEGER,"
                    + " can_l1_buddy_climb INTEGER, can_l1_climb_left INTEGER, can_l1_climb_center INTEGER,"
                    + " can_l1_climb_right INTEGER, can_l1_climb_internal INTEGER,"
                    + " can_l2_buddy_climb INTEGER, can_l2_climb_left INTEGER, can_l2_climb_center INTEGER,"
                    + " can_l2_climb_right INTEGER, can_l2_climb_internal INTEGER,"
                    + " can_l3_buddy_climb INTEGER, can_l3_climb_left INTEGER, can_l3_climb_center INTEGER,"
                    + " can_l3_climb_right INTEGER, can_l3_climb_internal INTEGER,"
                    + " notes TEXT, invalid INTEGER, timestamp TEXT DEFAULT CURRENT_TIMESTAMP)",
            "CREATE TRIGGER scout_pit_data_2026_saved AFTER UPDATE ON scout_pit_data_2026 WHEN NEW.invalid = 1"
                    + " BEGIN UPDATE scout_pit_data_2026 SET timestamp = CURRENT_TIMESTAMP WHERE id = NEW.id; END",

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
                    + " end_degrade_states INTEGER DEFAULT 0,"
                    + " auto_tower_attempted INTEGER DEFAULT 0, auto_tower_scored INTEGER DEFAULT 0, auto_tower TEXT DEFAULT '',"
                    + " auto_flag_1 INTEGER DEFAULT 0, auto_flag_2 INTEGER DEFAULT 0, auto_flag_3 INTEGER DEFAULT 0,"
                    + " auto_flag_4 INTEGER DEFAULT 0, auto_first_path TEXT DEFAULT '', auto_second_path TEXT DEFAULT '',"
                    + " auto_climb_level INTEGER DEFAULT 0, climb_level INTEGER DEFAULT 0, climb_position TEXT DEFAULT '')",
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
