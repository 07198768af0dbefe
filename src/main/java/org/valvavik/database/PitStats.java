/*
 * Holds one team's pit-scouting answers as public fields and moves them between four forms: SQLite
 * rows through ContentValues and Cursor, incoming JSON, and an ordered map for display. Booleans
 * are always stored as integers 1 or 0. programming_id is kept as a name in memory but stored as a
 * numeric id; getValues and fromCursor translate it through DB lookups in opposite directions.
 * getProjection lists exactly the columns fromCursor reads, so a query built from it satisfies
 * every getColumnIndexOrThrow call there. Rows built by getValues get invalid set to 1, while rows
 * built by jsonToCV get invalid set to 0 plus a timestamp.
 */
package org.valvavik.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public and mutable with no validation; any caller can set them directly before
 * calling getValues or getDisplayData.
 */
public class PitStats {

    /**
     * The column-name constants below double as the JSON keys read by jsonToCV and the keys of the
     * map built by getDisplayData, so renaming one changes all three formats at once.
     */
    public static final String TABLE_NAME = "scout_pit_data_2024";
    public static final String COLUMN_NAME_ID = "id";
    public static final String COLUMN_NAME_TEAM_ID = "team_id";
    public static final String COLUMN_NAME_PROGRAMMING_ID = "programming_id";
    public static final String COLUMN_NAME_TRACTION_WHEELS = "traction_wheels";
    public static final String COLUMN_NAME_PNEUMATIC_WHEELS = "pneumatic_wheels";
    public static final String COLUMN_NAME_OMNI_WHEELS = "omni_wheels";
    public static final String COLUMN_NAME_MECANUM_WHEELS = "mecanum_wheels";
    public static final String COLUMN_NAME_OTHER_WHEELS = "other_wheels";
    public static final String COLUMN_NAME_SWERVE_X_WCP = "swerve_x_wcp";
    public static final String COLUMN_NAME_SWERVE_SDS = "swerve_sds";
    public static final String COLUMN_NAME_SWERVE_REV = "swerve_rev";
    public static final String COLUMN_NAME_SWERVE_CUSTOM = "swerve_custom";
    public static final String COLUMN_NAME_TANK_DRIVE = "tank_drive";
    public static final String COLUMN_NAME_ARCADE_DRIVE = "arcade_drive";
    public static final String COLUMN_NAME_OTHER_DRIVE = "other_drive";
    public static final String COLUMN_NAME_ROBOT_INSPECTION_WEIGHT_LBS = "robot_inspection_weight_lbs";
    public static final String COLUMN_NAME_FLOOR_PICKUP = "floor_pickup";
    public static final String COLUMN_NAME_SOURCE_DIRECT = "source_direct";
    public static final String COLUMN_NAME_FIT_UNDER_STAGE = "fit_under_stage";
    public static final String COLUMN_NAME_COMMUNICATION_BARRIER = "communication_barrier";
    public static final String COLUMN_NAME_NOTES = "notes";
    /**
     * invalid and timestamp have no matching field; they are written only by getValues and
     * jsonToCV and never read back by fromCursor.
     */
    public static final String COLUMN_NAME_INVALID = "invalid";
    public static final String COLUMN_NAME_TIMESTAMP = "timestamp";

    /**
     * Also the source of the row id, which getValues derives from it.
     */
    public int team_id;
    /**
     * Holds the human-readable name, not the numeric id stored in the table.
     */
    public String programming_id;
    public boolean traction_wheels;
    public boolean pneumatic_wheels;
    public boolean omni_wheels;
    public boolean mecanum_wheels;
    public boolean other_wheels;
    public boolean swerve_x_wcp;
    public boolean swerve_sds;
    public boolean swerve_rev;
    public boolean swerve_custom;
    public boolean tank_drive;
    public boolean arcade_drive;
    public boolean other_drive;
    /**
     * Stored and reloaded as a plain int with no range check.
     */
    public int robot_inspection_weight_lbs;
    public boolean floor_pickup;
    public boolean source_direct;
    public boolean fit_under_stage;
    public boolean communication_barrier;
    public String notes;

    /**
     * Calling init here means no field starts null; notes starts as an empty string.
     */
    public PitStats() {
        init();
    }

    /**
     * Resets every field to its default, so one instance can be reused for a new team without
     * leftover answers; programming_id returns to "Other".
     */
    public void init() {

        team_id = 0;
        programming_id = "Other";
        traction_wheels = false;
        pneumatic_wheels = false;
        omni_wheels = false;
        mecanum_wheels = false;
        other_wheels = false;
        swerve_x_wcp = false;
        swerve_sds = false;
        swerve_rev = false;
        swerve_custom = false;
        tank_drive = false;
        arcade_drive = false;
        other_drive = false;
        robot_inspection_weight_lbs = 0;
        floor_pickup = false;
        source_direct = false;
        fit_under_stage = false;
        communication_barrier = false;
        notes = "";

    }

    /**
     * Copies every field one by one; the two String fields share references with obj. A null obj
     * throws NullPointerException at the first read.
     */
    public void copyFrom( PitStats obj ) {

        team_id = obj.team_id;
        programming_id = obj.programming_id;
        traction_wheels = obj.traction_wheels;
        pneumatic_wheels = obj.pneumatic_wheels;
        omni_wheels = obj.omni_wheels;
        mecanum_wheels = obj.mecanum_wheels;
        other_wheels = obj.other_wheels;
        swerve_x_wcp = obj.swerve_x_wcp;
        swerve_sds = obj.swerve_sds;
        swerve_rev = obj.swerve_rev;
        swerve_custom = obj.swerve_custom;
        tank_drive = obj.tank_drive;
        arcade_drive = obj.arcade_drive;
        other_drive = obj.other_drive;
        robot_inspection_weight_lbs = obj.robot_inspection_weight_lbs;
        floor_pickup = obj.floor_pickup;
        source_direct = obj.source_direct;
        fit_under_stage = obj.fit_under_stage;
        communication_barrier = obj.communication_barrier;
        notes = obj.notes;

    }

    /**
     * Builds a full row for this record, including the derived id and an invalid flag, but puts no
     * timestamp, leaving that column to the table or the caller.
     */
    public ContentValues getValues(DB db, SQLiteDatabase sdb) {

        ContentValues values = new ContentValues();
        // The id is team_id squared, so one team always yields the same id; team 836 gives 698896,
        // team 0 gives 0. The product is int arithmetic, so a team_id above 46340 wraps around.
        values.put(COLUMN_NAME_ID, team_id * team_id);
        values.put(COLUMN_NAME_TEAM_ID, team_id);
        // Looks up the numeric id for the stored name through the db instance; fromCursor performs
        // the reverse lookup.
        values.put(COLUMN_NAME_PROGRAMMING_ID, db.getProgrammingIDFromName(programming_id, sdb));
        // Each boolean becomes 1 or 0, the same encoding fromCursor reads back.
        values.put(COLUMN_NAME_TRACTION_WHEELS, traction_wheels ? 1 : 0 );
        values.put(COLUMN_NAME_PNEUMATIC_WHEELS, pneumatic_wheels ? 1 : 0 );
        values.put(COLUMN_NAME_OMNI_WHEELS, omni_wheels ? 1 : 0 );
        values.put(COLUMN_NAME_MECANUM_WHEELS, mecanum_wheels ? 1 : 0 );
        values.put(COLUMN_NAME_OTHER_WHEELS, other_wheels ? 1 : 0 );
        values.put(COLUMN_NAME_SWERVE_X_WCP, swerve_x_wcp ? 1 : 0 );
        values.put(COLUMN_NAME_SWERVE_SDS, swerve_sds ? 1 : 0 );
        values.put(COLUMN_NAME_SWERVE_REV, swerve_rev ? 1 : 0 );
        values.put(COLUMN_NAME_SWERVE_CUSTOM, swerve_custom ? 1 : 0 );
        values.put(COLUMN_NAME_TANK_DRIVE, tank_drive ? 1 : 0 );
        values.put(COLUMN_NAME_ARCADE_DRIVE, arcade_drive ? 1 : 0 );
        values.put(COLUMN_NAME_OTHER_DRIVE, other_drive ? 1 : 0 );
        values.put(COLUMN_NAME_ROBOT_INSPECTION_WEIGHT_LBS, robot_inspection_weight_lbs);
        values.put(COLUMN_NAME_FLOOR_PICKUP, floor_pickup ? 1 : 0 );
        values.put(COLUMN_NAME_SOURCE_DIRECT, source_direct ? 1 : 0 );
        values.put(COLUMN_NAME_FIT_UNDER_STAGE, fit_under_stage ? 1 : 0 );
        values.put(COLUMN_NAME_COMMUNICATION_BARRIER, communication_barrier ? 1 : 0 );
        values.put(COLUMN_NAME_NOTES, notes);
        // Always 1 for rows built here, unlike jsonToCV, which writes 0.
        values.put(COLUMN_NAME_INVALID, 1);

        return values;
    }

    /**
     * Reads the cursor's first row.
     */
    public void fromCursor( Cursor cursor, DB db, SQLiteDatabase sdb) {

        fromCursor(cursor, db, sdb, 0);

    }
    /**
     * moveToPosition's result is not checked; if idx is outside the cursor, the first getInt call
     * throws instead.
     */
    public void fromCursor( Cursor cursor, DB db, SQLiteDatabase sdb, int idx) {

        cursor.moveToPosition(idx);

        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so the
        // query must include every column from getProjection.
        team_id = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_TEAM_ID ));
        // Converts the stored numeric id back to a name, reversing the lookup in getValues.
        programming_id = DB.getProgrammingNameFromID(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_PROGRAMMING_ID)), sdb);
        // Any nonzero value reads as true, so a stored 2 also becomes true.
        traction_wheels = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_TRACTION_WHEELS)) != 0;
        pneumatic_wheels = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_PNEUMATIC_WHEELS)) != 0;
        omni_wheels = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_OMNI_WHEELS)) != 0;
        mecanum_wheels = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_MECANUM_WHEELS)) != 0;
        other_wheels = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_OTHER_WHEELS)) != 0;
        swerve_x_wcp = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_SWERVE_X_WCP)) != 0;
        swerve_sds = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_SWERVE_SDS )) != 0;
        swerve_rev = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_SWERVE_REV )) != 0;
        swerve_custom = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_SWERVE_CUSTOM )) != 0;
        tank_drive = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_TANK_DRIVE )) != 0;
        arcade_drive = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_ARCADE_DRIVE )) != 0;
        other_drive = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_OTHER_DRIVE )) != 0;
        robot_inspection_weight_lbs = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_ROBOT_INSPECTION_WEIGHT_LBS));
        floor_pickup = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_FLOOR_PICKUP )) != 0;
        source_direct = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_SOURCE_DIRECT )) != 0;
        fit_under_stage = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_FIT_UNDER_STAGE )) != 0;
        communication_barrier = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_COMMUNICATION_BARRIER )) != 0;
        // Cursor.getString returns null for a NULL column, so notes can end up null here even
        // though init never sets it so.
        notes = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_NOTES));

    }
    /**
     * Lists the same twenty columns fromCursor reads, in the same order getDisplayData uses; id,
     * invalid and timestamp are left out. The initial capacity of 20 matches that count.
     */
    public String[] getProjection() {

        List<String> cols = new ArrayList<String>(20);

        cols.add(COLUMN_NAME_TEAM_ID);
        cols.add(COLUMN_NAME_PROGRAMMING_ID);
        cols.add(COLUMN_NAME_TRACTION_WHEELS);
        cols.add(COLUMN_NAME_PNEUMATIC_WHEELS);
        cols.add(COLUMN_NAME_OMNI_WHEELS);
        cols.add(COLUMN_NAME_MECANUM_WHEELS);
        cols.add(COLUMN_NAME_OTHER_WHEELS);
        cols.add(COLUMN_NAME_SWERVE_X_WCP);
        cols.add(COLUMN_NAME_SWERVE_SDS);
        cols.add(COLUMN_NAME_SWERVE_REV);
        cols.add(COLUMN_NAME_SWERVE_CUSTOM);
        cols.add(COLUMN_NAME_TANK_DRIVE);
        cols.add(COLUMN_NAME_ARCADE_DRIVE);
        cols.add(COLUMN_NAME_OTHER_DRIVE);
        cols.add(COLUMN_NAME_ROBOT_INSPECTION_WEIGHT_LBS);
        cols.add(COLUMN_NAME_FLOOR_PICKUP);
        cols.add(COLUMN_NAME_SOURCE_DIRECT);
        cols.add(COLUMN_NAME_FIT_UNDER_STAGE );
        cols.add(COLUMN_NAME_COMMUNICATION_BARRIER);
        cols.add(COLUMN_NAME_NOTES);

        return cols.toArray( new String[cols.size()]);

    }

    /**
     * Matching ignores case, and notes is the only column treated as text.
     */
    public boolean isTextField( String fieldName ) {
        if ( PitStats.COLUMN_NAME_NOTES.equalsIgnoreCase(fieldName)) {
            return true;
        }
        return false;
    }
    /**
     * Only programming_id qualifies, because its stored value is a numeric id that maps to a name.
     */
    public boolean needsConvertedToText( String fieldName ) {
        if ( PitStats.COLUMN_NAME_PROGRAMMING_ID.equalsIgnoreCase(fieldName)) {
            return true;
        }
        return false;
    }

    /**
     * Builds a row straight from JSON without touching this object's fields. A missing key becomes
     * 0, or an empty string for notes; a present value that cannot be read as an int throws
     * JSONException. Unlike getValues, the id is taken from the JSON instead of derived, and
     * programming_id stays numeric with no name lookup.
     */
    public ContentValues jsonToCV(JSONObject json ) throws JSONException {

        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_ID, json.has(COLUMN_NAME_ID) ? json.getInt(COLUMN_NAME_ID) : 0);
        values.put(COLUMN_NAME_TEAM_ID, json.has(COLUMN_NAME_TEAM_ID) ? json.getInt(COLUMN_NAME_TEAM_ID) : 0);
        values.put(COLUMN_NAME_PROGRAMMING_ID, json.has(COLUMN_NAME_PROGRAMMING_ID) ? json.getInt(COLUMN_NAME_PROGRAMMING_ID) : 0);
        values.put(COLUMN_NAME_TRACTION_WHEELS, json.has(COLUMN_NAME_TRACTION_WHEELS) ? json.getInt(COLUMN_NAME_TRACTION_WHEELS) : 0);
        values.put(COLUMN_NAME_PNEUMATIC_WHEELS, json.has(COLUMN_NAME_PNEUMATIC_WHEELS) ? json.getInt(COLUMN_NAME_PNEUMATIC_WHEELS) : 0);
        values.put(COLUMN_NAME_OMNI_WHEELS, json.has(COLUMN_NAME_OMNI_WHEELS) ? json.getInt(COLUMN_NAME_OMNI_WHEELS) : 0);
        values.put(COLUMN_NAME_MECANUM_WHEELS, json.has(COLUMN_NAME_MECANUM_WHEELS) ? json.getInt(COLUMN_NAME_MECANUM_WHEELS) : 0);
        values.put(COLUMN_NAME_OTHER_WHEELS, json.has(COLUMN_NAME_OTHER_WHEELS) ? json.getInt(COLUMN_NAME_OTHER_WHEELS) : 0);
        values.put(COLUMN_NAME_SWERVE_X_WCP, json.has(COLUMN_NAME_SWERVE_X_WCP) ? json.getInt(COLUMN_NAME_SWERVE_X_WCP) : 0);
        values.put(COLUMN_NAME_SWERVE_SDS, json.has(COLUMN_NAME_SWERVE_SDS) ? json.getInt(COLUMN_NAME_SWERVE_SDS) : 0);
        values.put(COLUMN_NAME_SWERVE_REV, json.has(COLUMN_NAME_SWERVE_REV) ? json.getInt(COLUMN_NAME_SWERVE_REV) : 0);
        values.put(COLUMN_NAME_SWERVE_CUSTOM, json.has(COLUMN_NAME_SWERVE_CUSTOM) ? json.getInt(COLUMN_NAME_SWERVE_CUSTOM) : 0);
        values.put(COLUMN_NAME_TANK_DRIVE, json.has(COLUMN_NAME_TANK_DRIVE) ? json.getInt(COLUMN_NAME_TANK_DRIVE) : 0);
        values.put(COLUMN_NAME_ARCADE_DRIVE, json.has(COLUMN_NAME_ARCADE_DRIVE) ? json.getInt(COLUMN_NAME_ARCADE_DRIVE) : 0);
        values.put(COLUMN_NAME_OTHER_DRIVE, json.has(COLUMN_NAME_OTHER_DRIVE) ? json.getInt(COLUMN_NAME_OTHER_DRIVE) : 0);
        values.put(COLUMN_NAME_ROBOT_INSPECTION_WEIGHT_LBS, json.has(COLUMN_NAME_ROBOT_INSPECTION_WEIGHT_LBS) ? json.getInt(COLUMN_NAME_ROBOT_INSPECTION_WEIGHT_LBS) : 0);
        values.put(COLUMN_NAME_FLOOR_PICKUP, json.has(COLUMN_NAME_FLOOR_PICKUP) ? json.getInt(COLUMN_NAME_FLOOR_PICKUP) : 0);
        values.put(COLUMN_NAME_SOURCE_DIRECT, json.has(COLUMN_NAME_SOURCE_DIRECT) ? json.getInt(COLUMN_NAME_SOURCE_DIRECT) : 0);
        values.put(COLUMN_NAME_FIT_UNDER_STAGE, json.has(COLUMN_NAME_FIT_UNDER_STAGE) ? json.getInt(COLUMN_NAME_FIT_UNDER_STAGE) : 0);
        values.put(COLUMN_NAME_COMMUNICATION_BARRIER, json.has(COLUMN_NAME_COMMUNICATION_BARRIER ) ? json.getInt(COLUMN_NAME_COMMUNICATION_BARRIER ) : 0);
        values.put(COLUMN_NAME_NOTES, json.has(COLUMN_NAME_NOTES )? json.getString(COLUMN_NAME_NOTES ) : "");

        // Rows that arrive as JSON always get invalid set to 0.
        values.put(COLUMN_NAME_INVALID, 0);
        // timestamp has no default: getLong throws JSONException when the key is missing. The
        // value is taken as seconds and multiplied by 1000 for Date, so 90 becomes 90000
        // milliseconds, then formatted as a string with DB.dateParser.
        values.put(COLUMN_NAME_TIMESTAMP, DB.dateParser.format(new Date(json.getLong(COLUMN_NAME_TIMESTAMP) * 1000L)));

        return values;
    }

    /**
     * LinkedHashMap keeps insertion order, so callers list the entries in the same order as
     * getProjection.
     */
    public LinkedHashMap<String,String> getDisplayData() {

        LinkedHashMap<String, String> data = new LinkedHashMap<String,String>();

        data.put( PitStats.COLUMN_NAME_TEAM_ID, String.valueOf(team_id) );
        // Shows the name form held in memory, not the numeric id.
        data.put( PitStats.COLUMN_NAME_PROGRAMMING_ID, programming_id );
        // Booleans appear as the strings "1" and "0", matching the stored encoding rather than
        // true and false.
        data.put( PitStats.COLUMN_NAME_TRACTION_WHEELS, String.valueOf( traction_wheels ? 1 : 0) );
        data.put( PitStats.COLUMN_NAME_PNEUMATIC_WHEELS, String.valueOf( pneumatic_wheels ? 1 : 0) );
        data.put( PitStats.COLUMN_NAME_OMNI_WHEELS, String.valueOf( omni_wheels ? 1 : 0) );
        data.put( PitStats.COLUMN_NAME_MECANUM_WHEELS, String.valueOf( mecanum_wheels ? 1 : 0) );
        data.put( PitStats.COLUMN_NAME_OTHER_WHEELS, String.valueOf( other_wheels ? 1 : 0) );
        data.put( PitStats.COLUMN_NAME_SWERVE_X_WCP, String.valueOf( swerve_x_wcp ? 1 : 0) );
        data.put( PitStats.COLUMN_NAME_SWERVE_SDS, String.valueOf( swerve_sds ? 1 : 0) );
        data.put( PitStats.COLUMN_NAME_SWERVE_REV, String.valueOf( swerve_rev ? 1 : 0) );
        data.put( PitStats.COLUMN_NAME_SWERVE_CUSTOM, String.valueOf( swerve_custom ? 1 : 0) );
        data.put( PitStats.COLUMN_NAME_TANK_DRIVE, String.valueOf( tank_drive ? 1 : 0) );
        data.put( PitStats.COLUMN_NAME_ARCADE_DRIVE, String.valueOf( arcade_drive ? 1 : 0) );
        data.put( PitStats.COLUMN_NAME_OTHER_DRIVE, String.valueOf( other_drive ? 1 : 0) );
        data.put( PitStats.COLUMN_NAME_ROBOT_INSPECTION_WEIGHT_LBS, String.valueOf( robot_inspection_weight_lbs ) );
        data.put( PitStats.COLUMN_NAME_FLOOR_PICKUP, String.valueOf( floor_pickup ? 1 : 0) );
        data.put( PitStats.COLUMN_NAME_SOURCE_DIRECT, String.valueOf( source_direct ? 1 : 0) );
        data.put( PitStats.COLUMN_NAME_FIT_UNDER_STAGE, String.valueOf( fit_under_stage ? 1 : 0) );
        data.put( PitStats.COLUMN_NAME_COMMUNICATION_BARRIER, String.valueOf( communication_barrier ? 1 : 0) );
        // May put null if notes was loaded from a NULL column by fromCursor.
        data.put( PitStats.COLUMN_NAME_NOTES, notes );

        return data;

    }

}
