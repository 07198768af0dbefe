/*
 * Converts one robot inspection record between three forms: a JSON object, a SQLite row held in
 * ContentValues, and an instance with public fields. fromJson maps JSON keys straight to column
 * values, putting 0, 0.0 or an empty string where a key is missing. loadFromCursor reads a row
 * into the fields and swaps the ids from lookup tables for their text names. toContentValues does
 * the reverse, turning those names back into ids and building a packed row id. The invalid column
 * is 0 on rows built from JSON and 1 on rows built from the fields.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one record as mutable public fields with defaults and has no explicit constructor. The
 * static methods never touch an instance; loadFromCursor fills one and toContentValues reads one
 * back.
 */
public final class RobotInspection
{
	/**
	 * Returns a new array of the 42 columns that loadFromCursor reads, in table order. A query
	 * that projects this array therefore satisfies every getColumnIndexOrThrow call there. It
	 * leaves out id, invalid and timestamp, which fromJson and toContentValues write but
	 * loadFromCursor never reads.
	 */
	public static String[] getColumnNames()
	{
		// The initial capacity of 42 equals the number of add calls below, so the list never has
		// to grow.
		List<String> columnNames = new ArrayList<String>(42);

		columnNames.add("event_id");
		columnNames.add("team_id");
		columnNames.add("pass_number");

		columnNames.add("robot_inspection_weight_lbs");
		columnNames.add("robot_wheel_width_in");
		columnNames.add("robot_min_height_in");

		columnNames.add("drive_id");
		columnNames.add("robot_cg_id");
		columnNames.add("shooter_id");
		columnNames.add("can_score_hub_from_against_hub");
		columnNames.add("can_score_hub_from_trench");
		columnNames.add("can_score_hub_while_moving");
		columnNames.add("can_score_hub_other");
		columnNames.add("preferred_scoring_location");

		columnNames.add("can_ground_intake_fuel");
		columnNames.add("open_top_fuel_storage");
		columnNames.add("auto_depot_pickup");
		columnNames.add("auto_outpost_pickup");
		columnNames.add("auto_neutral_pickup");

		columnNames.add("can_navigate_trench");
		columnNames.add("can_navigate_bump");

		columnNames.add("can_auto_buddy_climb");
		columnNames.add("can_auto_climb_left");
		columnNames.add("can_auto_climb_center");
		columnNames.add("can_auto_climb_right");
		columnNames.add("can_auto_climb_internal");

		columnNames.add("can_l1_buddy_climb");
		columnNames.add("can_l1_climb_left");
		columnNames.add("can_l1_climb_center");
		columnNames.add("can_l1_climb_right");
		columnNames.add("can_l1_climb_internal");

		columnNames.add("can_l2_buddy_climb");
		columnNames.add("can_l2_climb_left");
		columnNames.add("can_l2_climb_center");
		columnNames.add("can_l2_climb_right");
		columnNames.add("can_l2_climb_internal");

		columnNames.add("can_l3_buddy_climb");
		columnNames.add("can_l3_climb_left");
		columnNames.add("can_l3_climb_center");
		columnNames.add("can_l3_climb_right");
		columnNames.add("can_l3_climb_internal");

		columnNames.add("notes");

		// Passing an array already sized to the list lets toArray fill it in place instead of
		// allocating a second one.
		return columnNames.toArray(new String[columnNames.size()]);
	}

	/**
	 * Builds a row from one JSON object without looking up names, since the JSON already carries
	 * the numeric ids. A missing optional key becomes 0, 0.0 or an empty string. A missing
	 * timestamp, or a present key whose value cannot be read as the requested type, throws
	 * JSONException. The id key is copied here even though getColumnNames does not list it.
	 */
	public static ContentValues fromJson(JSONObject json)
	    throws JSONException
	{
		// Collects every column value. The chained helper calls below also write into it, so all
		// puts land in this one object.
		ContentValues deviceValues = new ContentValues();

		// Each call stores the previous value and reports whether the next key is present.
		deviceValues.put("robot_inspection_weight_lbs", JsonUtils
		    .putAndHasNext(JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(json.has("id") ? json.getInt("id") : 0, deviceValues, "id", json,
		        "event_id") ? json.getInt("event_id") : 0, deviceValues, "event_id", json, "team_id") ? json.getInt("team_id") : 0, deviceValues, "team_id", json,
		        "pass_number") ? json.getInt("pass_number") : 0, deviceValues, "pass_number", json, "robot_inspection_weight_lbs")
		        ? json.getDouble("robot_inspection_weight_lbs") : 0.0);

		// These two doubles sit outside a chain and use the same has-or-default rule directly: a
		// JSON object lacking robot_wheel_width_in stores 0.0.
		deviceValues.put("robot_wheel_width_in", json.has("robot_wheel_width_in") ? json.getDouble("robot_wheel_width_in") : 0.0);
		deviceValues.put("robot_min_height_in", json.has("robot_min_height_in") ? json.getDouble("robot_min_height_in") : 0.0);

		// Read this chain from the inside out. The innermost call checks drive_id, and each level
		// out handles the next key up to can_score_hub_other. The outermost result is the
		// preferred_scoring_location string, which the outer put stores, defaulting to an empty
		// string.
		deviceValues.put("preferred_scoring_location", JsonUtils
		    .putAndHasNext(JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(
		        json.has("drive_id") ? json.getInt("drive_id") : 0, deviceValues, "drive_id", json, "robot_cg_id")
		        ? json.getInt("robot_cg_id") : 0, deviceValues, "robot_cg_id", json, "shooter_id") ? json.getInt("shooter_id") : 0, deviceValues, "shooter_id",
		        json, "can_score_hub_from_against_hub") ? json.getInt("can_score_hub_from_against_hub") : 0, deviceValues, "can_score_hub_from_against_hub", json,
		        "can_score_hub_from_trench") ? json.getInt("can_score_hub_from_trench") : 0, deviceValues, "can_score_hub_from_trench", json,
		        "can_score_hub_while_moving") ? json.getInt("can_score_hub_while_moving") : 0, deviceValues, "can_score_hub_while_moving", json,
		        "can_score_hub_other") ? json.getInt("can_score_hub_other") : 0, deviceValues, "can_score_hub_other", json, "preferred_scoring_location")
		        ? json.getString("preferred_scoring_location") : "");

		// Same inside-out pattern, covering the 27 integer flags from can_ground_intake_fuel
		// through can_l3_climb_internal. Only the final value, notes, is stored by this outer put.
		// The order of keys inside the JSON does not matter, because each key is fetched by name.
		deviceValues.put("notes", JsonUtils
		    .putAndHasNext(JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(
		        JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(
		        JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(
		        JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(JsonUtils.putAndHasNext(
		        json.has("can_ground_intake_fuel") ? json.getInt("can_ground_intake_fuel") : 0, deviceValues, "can_ground_intake_fuel", json, "open_top_fuel_storage")
		        ? json.getInt("open_top_fuel_storage") : 0, deviceValues, "open_top_fuel_storage", json, "auto_depot_pickup")
		        ? json.getInt("auto_depot_pickup") : 0, deviceValues, "auto_depot_pickup", json, "auto_outpost_pickup")
		        ? json.getInt("auto_outpost_pickup") : 0, deviceValues, "auto_outpost_pickup", json, "auto_neutral_pickup")
		        ? json.getInt("auto_neutral_pickup") : 0, deviceValues, "auto_neutral_pickup", json, "can_navigate_trench")
		        ? json.getInt("can_navigate_trench") : 0, deviceValues, "can_navigate_trench", json, "can_navigate_bump")
		        ? json.getInt("can_navigate_bump") : 0, deviceValues, "can_navigate_bump", json, "can_auto_buddy_climb")
		        ? json.getInt("can_auto_buddy_climb") : 0, deviceValues, "can_auto_buddy_climb", json, "can_auto_climb_left")
		        ? json.getInt("can_auto_climb_left") : 0, deviceValues, "can_auto_climb_left", json, "can_auto_climb_center")
		        ? json.getInt("can_auto_climb_center") : 0, deviceValues, "can_auto_climb_center", json, "can_auto_climb_right")
		        ? json.getInt("can_auto_climb_right") : 0, deviceValues, "can_auto_climb_right", json, "can_auto_climb_internal")
		        ? json.getInt("can_auto_climb_internal") : 0, deviceValues, "can_auto_climb_internal", json, "can_l1_buddy_climb")
		        ? json.getInt("can_l1_buddy_climb") : 0, deviceValues, "can_l1_buddy_climb", json, "can_l1_climb_left")
		        ? json.getInt("can_l1_climb_left") : 0, deviceValues, "can_l1_climb_left", json, "can_l1_climb_center")
		        ? json.getInt("can_l1_climb_center") : 0, deviceValues, "can_l1_climb_center", json, "can_l1_climb_right")
		        ? json.getInt("can_l1_climb_right") : 0, deviceValues, "can_l1_climb_right", json, "can_l1_climb_internal")
		        ? json.getInt("can_l1_climb_internal") : 0, deviceValues, "can_l1_climb_internal", json, "can_l2_buddy_climb")
		        ? json.getInt("can_l2_buddy_climb") : 0, deviceValues, "can_l2_buddy_climb", json, "can_l2_climb_left")
		        ? json.getInt("can_l2_climb_left") : 0, deviceValues, "can_l2_climb_left", json, "can_l2_climb_center")
		        ? json.getInt("can_l2_climb_center") : 0, deviceValues, "can_l2_climb_center", json, "can_l2_climb_right")
		        ? json.getInt("can_l2_climb_right") : 0, deviceValues, "can_l2_climb_right", json, "can_l2_climb_internal")
		        ? json.getInt("can_l2_climb_internal") : 0, deviceValues, "can_l2_climb_internal", json, "can_l3_buddy_climb")
		        ? json.getInt("can_l3_buddy_climb") : 0, deviceValues, "can_l3_buddy_climb", json, "can_l3_climb_left")
		        ? json.getInt("can_l3_climb_left") : 0, deviceValues, "can_l3_climb_left", json, "can_l3_climb_center")
		        ? json.getInt("can_l3_climb_center") : 0, deviceValues, "can_l3_climb_center", json, "can_l3_climb_right")
		        ? json.getInt("can_l3_climb_right") : 0, deviceValues, "can_l3_climb_right", json, "can_l3_climb_internal")
		        ? json.getInt("can_l3_climb_internal") : 0, deviceValues, "can_l3_climb_internal", json, "notes")
		        ? json.getString("notes") : "");

		// Rows built from JSON are marked 0 here, while toContentValues marks its rows 1.
		deviceValues.put("invalid", 0);

		// The JSON timestamp is in seconds and Date takes milliseconds; the 1000L literal keeps
		// the product in long arithmetic. For example, 1,700,000 seconds becomes 1,700,000,000 ms
		// before ApiClient.timestampFormat renders it. There is no default, so a missing key
		// throws.
		deviceValues.put("timestamp", ApiClient.timestampFormat.format(new Date(json.getLong("timestamp") * 1000L)));

		return deviceValues;
	}

	/**
	 * Requires a cursor that contains every column in getColumnNames; otherwise
	 * getColumnIndexOrThrow throws IllegalArgumentException. The db handle is used only for the
	 * id-to-name lookups.
	 */
	public final void loadFromCursor(final Cursor cursor, final SQLiteDatabase db, final int position)
	{
		// The boolean result is not checked, so a position outside the cursor surfaces as an
		// exception from the first read below.
		cursor.moveToPosition(position);

		// Stores the event as the key that ApiClient.getEventKey returns for the stored id.
		// toContentValues turns it back into an id through ApiClient.getEventId.
		this.eventKey = ApiClient.getEventKey(cursor.getInt(cursor.getColumnIndexOrThrow("event_id")), db);
		this.teamId = cursor.getInt(cursor.getColumnIndexOrThrow("team_id"));
		this.passNumber = cursor.getInt(cursor.getColumnIndexOrThrow("pass_number"));

		this.robotInspectionWeightLbs = cursor.getDouble(cursor.getColumnIndexOrThrow("robot_inspection_weight_lbs"));
		this.robotWheelWidthIn = cursor.getDouble(cursor.getColumnIndexOrThrow("robot_wheel_width_in"));
		this.robotMinHeightIn = cursor.getDouble(cursor.getColumnIndexOrThrow("robot_min_height_in"));

		// Drive and centre-of-gravity ids become names through ApiClient helpers. The shooter id,
		// by contrast, is resolved inline below against shooter_lu.
		this.driveName = ApiClient.getDriveName(cursor.getInt(cursor.getColumnIndexOrThrow("drive_id")), db);
		this.cgType = ApiClient.getCgType(cursor.getInt(cursor.getColumnIndexOrThrow("robot_cg_id")), db);
		{
			final int shooterId = cursor.getInt(cursor.getColumnIndexOrThrow("shooter_id"));
			// Starts empty rather than at the field default "None", so a failed lookup stores an
			// empty string and not "None".
			String shooterType = "";

			try
			{
				final String table = "shooter_lu";
				final String[] columns = new String[]
				{
				    "shooter_type"
				};
				final String selection = "id= ?";
				final String[] selectionArgs = new String[]
				{
				    String.valueOf(shooterId)
				};
				final String groupBy = null;
				final String having = null;
				final String orderBy = null;
				// An offset of 0 and a count of 1 return at most the first matching row.
				final String limit = "0,1";
				// try-with-resources closes shooterCursor whether or not the read succeeds. An exception
				// thrown inside still reaches the outer catch.
				try (final Cursor shooterCursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit))
				{
					// On an empty result, moveToFirst returns false and the getString call throws.
					// That exception is the path that leaves shooterType empty when no row has
					// this id.
					shooterCursor.moveToFirst();
					shooterType = shooterCursor.getString(shooterCursor.getColumnIndexOrThrow("shooter_type"));
				}
			} catch (final Exception e)
			{
				// A failed lookup leaves the shooter type empty.
			}
			this.shooterType = shooterType;
		}
		// A stored integer becomes true for any nonzero value, so 1 and 2 both read as true.
		// toContentValues writes back only 0 or 1.
		this.canScoreHubFromAgainstHub = cursor.getInt(cursor.getColumnIndexOrThrow("can_score_hub_from_against_hub")) != 0;
		this.canScoreHubFromTrench = cursor.getInt(cursor.getColumnIndexOrThrow("can_score_hub_from_trench")) != 0;
		this.canScoreHubWhileMoving = cursor.getInt(cursor.getColumnIndexOrThrow("can_score_hub_while_moving")) != 0;
		this.canScoreHubOther = cursor.getInt(cursor.getColumnIndexOrThrow("can_score_hub_other")) != 0;
		// The location is copied as text with no lookup or default.
		this.preferredScoringLocation = cursor.getString(cursor.getColumnIndexOrThrow("preferred_scoring_location"));

		this.canGroundIntakeFuel = cursor.getInt(cursor.getColumnIndexOrThrow("can_ground_intake_fuel")) != 0;
		this.openTopFuelStorage = cursor.getInt(cursor.getColumnIndexOrThrow("open_top_fuel_storage")) != 0;
		this.autoDepotPickup = cursor.getInt(cursor.getColumnIndexOrThrow("auto_depot_pickup")) != 0;
		this.autoOutpostPickup = cursor.getInt(cursor.getColumnIndexOrThrow("auto_outpost_pickup")) != 0;
		this.autoNeutralPickup = cursor.getInt(cursor.getColumnIndexOrThrow("auto_neutral_pickup")) != 0;

		this.canNavigateTrench = cursor.getInt(cursor.getColumnIndexOrThrow("can_navigate_trench")) != 0;
		this.canNavigateBump = cursor.getInt(cursor.getColumnIndexOrThrow("can_navigate_bump")) != 0;
		this.canAutoBuddyClimb = cursor.getInt(cursor.getColumnIndexOrThrow("can_auto_buddy_climb")) != 0;
		this.canAutoClimbLeft = cursor.getInt(cursor.getColumnIndexOrThrow("can_auto_climb_left")) != 0;
		this.canAutoClimbCenter = cursor.getInt(cursor.getColumnIndexOrThrow("can_auto_climb_center")) != 0;
		this.canAutoClimbRight = cursor.getInt(cursor.getColumnIndexOrThrow("can_auto_climb_right")) != 0;
		this.canAutoClimbInternal = cursor.getInt(cursor.getColumnIndexOrThrow("can_auto_climb_internal")) != 0;

		this.canL1BuddyClimb = cursor.getInt(cursor.getColumnIndexOrThrow("can_l1_buddy_climb")) != 0;
		this.canL1ClimbLeft = cursor.getInt(cursor.getColumnIndexOrThrow("can_l1_climb_left")) != 0;
		this.canL1ClimbCenter = cursor.getInt(cursor.getColumnIndexOrThrow("can_l1_climb_center")) != 0;
		this.canL1ClimbRight = cursor.getInt(cursor.getColumnIndexOrThrow("can_l1_climb_right")) != 0;
		this.canL1ClimbInternal = cursor.getInt(cursor.getColumnIndexOrThrow("can_l1_climb_internal")) != 0;

		this.canL2BuddyClimb = cursor.getInt(cursor.getColumnIndexOrThrow("can_l2_buddy_climb")) != 0;
		this.canL2ClimbLeft = cursor.getInt(cursor.getColumnIndexOrThrow("can_l2_climb_left")) != 0;
		this.canL2ClimbCenter = cursor.getInt(cursor.getColumnIndexOrThrow("can_l2_climb_center")) != 0;
		this.canL2ClimbRight = cursor.getInt(cursor.getColumnIndexOrThrow("can_l2_climb_right")) != 0;
		this.canL2ClimbInternal = cursor.getInt(cursor.getColumnIndexOrThrow("can_l2_climb_internal")) != 0;

		this.canL3BuddyClimb = cursor.getInt(cursor.getColumnIndexOrThrow("can_l3_buddy_climb")) != 0;
		this.canL3ClimbLeft = cursor.getInt(cursor.getColumnIndexOrThrow("can_l3_climb_left")) != 0;
		this.canL3ClimbCenter = cursor.getInt(cursor.getColumnIndexOrThrow("can_l3_climb_center")) != 0;
		this.canL3ClimbRight = cursor.getInt(cursor.getColumnIndexOrThrow("can_l3_climb_right")) != 0;
		this.canL3ClimbInternal = cursor.getInt(cursor.getColumnIndexOrThrow("can_l3_climb_internal")) != 0;

		// Notes are copied as text, with no conversion.
		this.notes = cursor.getString(cursor.getColumnIndexOrThrow("notes"));
	}

	/**
	 * Builds a full row from the fields, resolving each text name to its lookup-table id. Every
	 * lookup that fails is swallowed and stores -1 instead of aborting the row. No timestamp
	 * column is written here.
	 */
	public final ContentValues toContentValues(final SQLiteDatabase db)
	{
		final ContentValues contentValues = new ContentValues();

		// The event id also forms the top digits of the packed row id. For example, event 3, pass
		// 2 and team 254 give 3·10000000 + 2·100000 + 254 = 30200254. Ids stay distinct only while
		// teamId is below 100000 and passNumber is below 100 (and fit the int fromJson reads).
		final long eventId = ApiClient.getEventId(this.eventKey, db);
		// The row id packs event, pass number and team into one number.
		contentValues.put("id", eventId * 10000000L + this.passNumber * 100000L + this.teamId);
		contentValues.put("event_id", eventId);
		contentValues.put("team_id", this.teamId);
		contentValues.put("pass_number", this.passNumber);

		contentValues.put("robot_inspection_weight_lbs", this.robotInspectionWeightLbs);
		contentValues.put("robot_wheel_width_in", this.robotWheelWidthIn);
		contentValues.put("robot_min_height_in", this.robotMinHeightIn);
		{
			// -1 is the value stored when drive_lu has no row whose drive_name matches.
			long driveId = -1;
			final String table = "drive_lu";
			final String[] columns = new String[]
			{
			    "id"
			};
			// The name is bound through the ? placeholder, not spliced into the SQL text.
			final String selection = "drive_name= ?";
			final String[] selectionArgs = new String[]
			{
			    this.driveName
			};
			final String groupBy = null;
			final String having = null;
			final String orderBy = null;
			// Only the first row with this name is used, even if drive_lu holds duplicates.
			final String limit = "0,1";
			try (final Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit))
			{
				// If no row matches, moveToFirst returns false and getLong throws. The catch then
				// keeps driveId at -1.
				cursor.moveToFirst();
				driveId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
			} catch (final Exception e)
			{
				// A failed lookup leaves the id at -1.
			}
			contentValues.put("drive_id", driveId);
		}
		{
			// Resolves cgType against robot_cg_lu in the same way. An unmatched type, such as the
			// default "Unknown" when the table has no such row, stores -1.
			long cgId = -1;
			final String table = "robot_cg_lu";
			final String[] columns = new String[]
			{
			    "id"
			};
			final String selection = "cg_type= ?";
			final String[] selectionArgs = new String[]
			{
			    this.cgType
			};
			final String groupBy = null;
			final String having = null;
			final String orderBy = null;
			final String limit = "0,1";
			try (final Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit))
			{
				cursor.moveToFirst();
				cgId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
			} catch (final Exception e)
			{
				// A failed lookup leaves the id at -1.
			}
			contentValues.put("robot_cg_id", cgId);
		}
		{
			// Resolves shooterType against shooter_lu in the same way. An empty shooterType, which
			// loadFromCursor leaves after a failed read, maps to -1 unless shooter_lu holds an
			// empty type.
			long shooterId = -1;
			final String table = "shooter_lu";
			final String[] columns = new String[]
			{
			    "id"
			};
			final String selection = "shooter_type= ?";
			final String[] selectionArgs = new String[]
			{
			    this.shooterType
			};
			final String groupBy = null;
			final String having = null;
			final String orderBy = null;
			final String limit = "0,1";
			try (final Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit))
			{
				cursor.moveToFirst();
				shooterId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
			} catch (final Exception e)
			{
				// A failed lookup leaves the id at -1.
			}
			contentValues.put("shooter_id", shooterId);
		}
		// Booleans are written as 1 or 0, the form that loadFromCursor reads back with != 0.
		contentValues.put("can_score_hub_from_against_hub", (this.canScoreHubFromAgainstHub ? 1 : 0));
		contentValues.put("can_score_hub_from_trench", (this.canScoreHubFromTrench ? 1 : 0));
		contentValues.put("can_score_hub_while_moving", (this.canScoreHubWhileMoving ? 1 : 0));
		contentValues.put("can_score_hub_other", (this.canScoreHubOther ? 1 : 0));
		// The location is stored as-is; a null field would store a null value.
		contentValues.put("preferred_scoring_location", this.preferredScoringLocation);

		contentValues.put("can_ground_intake_fuel", (this.canGroundIntakeFuel ? 1 : 0));
		contentValues.put("open_top_fuel_storage", (this.openTopFuelStorage ? 1 : 0));
		contentValues.put("auto_depot_pickup", (this.autoDepotPickup ? 1 : 0));
		contentValues.put("auto_outpost_pickup", (this.autoOutpostPickup ? 1 : 0));
		contentValues.put("auto_neutral_pickup", (this.autoNeutralPickup ? 1 : 0));

		contentValues.put("can_navigate_trench", (this.canNavigateTrench ? 1 : 0));
		contentValues.put("can_navigate_bump", (this.canNavigateBump ? 1 : 0));
		contentValues.put("can_auto_buddy_climb", (this.canAutoBuddyClimb ? 1 : 0));
		contentValues.put("can_auto_climb_left", (this.canAutoClimbLeft ? 1 : 0));
		contentValues.put("can_auto_climb_center", (this.canAutoClimbCenter ? 1 : 0));
		contentValues.put("can_auto_climb_right", (this.canAutoClimbRight ? 1 : 0));
		contentValues.put("can_auto_climb_internal", (this.canAutoClimbInternal ? 1 : 0));

		contentValues.put("can_l1_buddy_climb", (this.canL1BuddyClimb ? 1 : 0));
		contentValues.put("can_l1_climb_left", (this.canL1ClimbLeft ? 1 : 0));
		contentValues.put("can_l1_climb_center", (this.canL1ClimbCenter ? 1 : 0));
		contentValues.put("can_l1_climb_right", (this.canL1ClimbRight ? 1 : 0));
		contentValues.put("can_l1_climb_internal", (this.canL1ClimbInternal ? 1 : 0));

		contentValues.put("can_l2_buddy_climb", (this.canL2BuddyClimb ? 1 : 0));
		contentValues.put("can_l2_climb_left", (this.canL2ClimbLeft ? 1 : 0));
		contentValues.put("can_l2_climb_center", (this.canL2ClimbCenter ? 1 : 0));
		contentValues.put("can_l2_climb_right", (this.canL2ClimbRight ? 1 : 0));
		contentValues.put("can_l2_climb_internal", (this.canL2ClimbInternal ? 1 : 0));

		contentValues.put("can_l3_buddy_climb", (this.canL3BuddyClimb ? 1 : 0));
		contentValues.put("can_l3_climb_left", (this.canL3ClimbLeft ? 1 : 0));
		contentValues.put("can_l3_climb_center", (this.canL3ClimbCenter ? 1 : 0));
		contentValues.put("can_l3_climb_right", (this.canL3ClimbRight ? 1 : 0));
		contentValues.put("can_l3_climb_internal", (this.canL3ClimbInternal ? 1 : 0));

		// Notes pass through unchanged, mirroring the plain read in loadFromCursor.
		contentValues.put("notes", this.notes);

		// Rows from this method carry invalid = 1, while fromJson writes 0 for the same column.
		contentValues.put("invalid", 1);

		return contentValues;
	}

	/**
	 * This text key, not a numeric id, identifies the event. It is converted to an id on each
	 * toContentValues call.
	 */
	public String eventKey = "";
	public int teamId = 0;
	public int passNumber = 0;

	/**
	 * Measurements are stored as doubles and default to 0 when never loaded.
	 */
	public double robotInspectionWeightLbs = 0;
	public double robotWheelWidthIn = 0;
	public double robotMinHeightIn = 0;

	/**
	 * These names are the values looked up in the tables until loadFromCursor replaces them. If a
	 * table lacks the name, the matching id column gets -1.
	 */
	public String driveName = "Other";
	public String cgType = "Unknown";
	public String shooterType = "None";
	/**
	 * Each flag maps to one integer column, written as 1 or 0 and read as true for any nonzero
	 * value.
	 */
	public boolean canScoreHubFromAgainstHub = false;
	public boolean canScoreHubFromTrench = false;
	public boolean canScoreHubWhileMoving = false;
	public boolean canScoreHubOther = false;
	/**
	 * Free text, stored without lookup; it starts empty.
	 */
	public String preferredScoringLocation = "";

	public boolean canGroundIntakeFuel = false;
	public boolean openTopFuelStorage = false;
	public boolean autoDepotPickup = false;
	public boolean autoOutpostPickup = false;
	public boolean autoNeutralPickup = false;

	public boolean canNavigateTrench = false;
	public boolean canNavigateBump = false;

	/**
	 * The five climb options (buddy, left, centre, right, internal) repeat for auto and for levels
	 * 1 to 3. Each one has its own column of the same name in snake case.
	 */
	public boolean canAutoBuddyClimb = false;
	public boolean canAutoClimbLeft = false;
	public boolean canAutoClimbCenter = false;
	public boolean canAutoClimbRight = false;
	public boolean canAutoClimbInternal = false;

	public boolean canL1BuddyClimb = false;
	public boolean canL1ClimbLeft = false;
	public boolean canL1ClimbCenter = false;
	public boolean canL1ClimbRight = false;
	public boolean canL1ClimbInternal = false;

	public boolean canL2BuddyClimb = false;
	public boolean canL2ClimbLeft = false;
	public boolean canL2ClimbCenter = false;
	public boolean canL2ClimbRight = false;
	public boolean canL2ClimbInternal = false;

	public boolean canL3BuddyClimb = false;
	public boolean canL3ClimbLeft = false;
	public boolean canL3ClimbCenter = false;
	public boolean canL3ClimbRight = false;
	public boolean canL3ClimbInternal = false;

	/**
	 * Notes default to empty and pass through every conversion as plain text.
	 */
	public String notes = "";
}
