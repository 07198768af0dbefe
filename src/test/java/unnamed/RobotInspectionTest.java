/*
 * Round-trips RobotInspection records through the scout_pit_data_2026 table and through a server
 * JSON row. The first test sets one boolean field at a time, writes the toContentValues output,
 * reads it back with loadFromCursor and compares every public instance field as text. The second
 * test builds JSON from a device row's keys and checks that fromJson returns each value, with
 * invalid cleared and a timestamp added.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RobotInspectionTest {

    /**
     * Fills every non-flag field; its event, drive, cg type and shooter names match the rows the
     * first test inserts into the lookup tables.
     */
    static RobotInspection record(int team, int pass) {
        RobotInspection record = new RobotInspection();
        record.eventKey = "Test Event";
        record.teamId = team;
        record.passNumber = pass;
        record.robotInspectionWeightLbs = 120.5;
        record.robotWheelWidthIn = 4.25;
        record.robotMinHeightIn = 20.75;
        record.driveName = "Swerve";
        record.cgType = "Low";
        record.shooterType = "Turret";
        record.preferredScoringLocation = "trench";
        record.notes = "fast";
        return record;
    }

    /**
     * Joins name=value for each public non-static field, so two records give equal text only when
     * every such field's text matches.
     */
    static String fields(RobotInspection record) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Field field : RobotInspection.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                text.append(field.getName()).append('=').append(field.get(record)).append(' ');
            }
        }
        return text.toString();
    }

    /** Each flag alone, and every other field, survive toContentValues, the table and loadFromCursor. */
    @Test
    public void rowConversionsKeepEveryFieldAndThePackedId() throws Exception {
        SQLiteDatabase db = DatabaseHolder.helper.getWritableDatabase();
        // These lookup rows let toContentValues find ids for the record's event, drive, cg type
        // and shooter names, and let loadFromCursor give back the same names.
        db.execSQL("INSERT INTO event_lu VALUES (3, 'Test Event')");
        db.execSQL("INSERT INTO drive_lu VALUES (1, 'Other'), (2, 'Swerve')");
        db.execSQL("INSERT INTO robot_cg_lu VALUES (1, 'Unknown'), (2, 'Low')");
        db.execSQL("INSERT INTO shooter_lu VALUES (1, 'None'), (2, 'Turret')");
        int flags = 0;
        for (Field flag : RobotInspection.class.getFields()) {
            // Only boolean fields count as flags; each pass sets just one of them true on a fresh
            // record, so a flag stored in the wrong column would show up in the comparison.
            if (flag.getType() != boolean.class) {
                continue;
            }
            flags++;
            RobotInspection saved = record(254, 2);
            flag.setBoolean(saved, true);
            ContentValues values = saved.toContentValues(db);
            // The id is the same fixed value on every pass because event row 3, pass 2 and team
            // 254 do not change; a row written on the device is expected to have invalid = 1.
            assertEquals(Long.valueOf(30200254L), values.getAsLong("id"));
            assertEquals(Integer.valueOf(1), values.getAsInteger("invalid"));
            // Emptying the table on each pass leaves only this row for the cursor read at position
            // 0.
            db.delete("scout_pit_data_2026", null, null);
            db.insertOrThrow("scout_pit_data_2026", null, values);
            RobotInspection read = new RobotInspection();
            try (Cursor cursor = db.query("scout_pit_data_2026", RobotInspection.getColumnNames(), null, null, null, null, null)) {
                read.loadFromCursor(cursor, db, 0);
            }
            assertEquals(fields(saved), fields(read));
        }
        // Fails if a boolean field is added or removed without this count changing.
        assertEquals(31, flags);
        // Teams of five digits keep their own ids.
        assertNotEquals(record(10254, 1).toContentValues(db).getAsLong("id"), record(254, 2).toContentValues(db).getAsLong("id"));
        DatabaseHolder.helper.close();
    }

    /** A server row (every column, timestamp in seconds) becomes the same values, valid, with its time. */
    @Test
    public void fromJsonKeepsEveryColumn() throws Exception {
        SQLiteDatabase db = DatabaseHolder.helper.getWritableDatabase();
        db.execSQL("INSERT INTO event_lu VALUES (3, 'Test Event')");
        RobotInspection record = record(254, 2);
        ContentValues device = record.toContentValues(db);
        DatabaseHolder.helper.close();
        int column = 0;
        JSONObject json = new JSONObject();
        for (String key : device.keySet()) {
            // distinct numbers for the id and flag columns, so that no value lands in another's column
            Object value = device.get(key) instanceof Double || key.equals("id") ? device.get(key) : device.get(key) instanceof Number
                    ? Integer.valueOf(2 + column++) : device.get(key);
            json.put(key, value);
        }
        // The server's timestamp is in seconds; fromJson turns it into a formatted date-time
        // string.
        json.put("timestamp", 1700000000L);
        ContentValues server = RobotInspection.fromJson(json);
        for (String key : device.keySet()) {
            // Every value must come back as sent, except invalid, which fromJson sets to 0 for
            // this server row.
            String expected = key.equals("invalid") ? "0" : json.get(key).toString();
            assertEquals(key, expected, server.getAsString(key));
        }
        // The one extra column is timestamp.
        assertEquals(device.size() + 1, server.size());
        assertEquals("2023-11-14 22:13:20", server.getAsString("timestamp"));
    }
}
