/*
 * Loads every pit inspection row for one team from the local database and shows the rows in an
 * expandable list. refreshPitData reads the rows under DatabaseHolder.lock into a map of event
 * key to pass number to inspection. It then shows one of three things: an empty-data message, a
 * flat list of passes for selectedEvent, or an outer list of events, each holding a nested pass
 * list built by createPassAdapter. teamId and selectedEvent must be set before a refresh.
 * onCreateView hides the team input and gives the outer list expand handler 0, while nested pass
 * lists get handler 1.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class PitDataFragment extends BaseFragment {
    /**
     * A negative value means no group was chosen, so refresh expands a group itself and onResume
     * falls back to group 0.
     */
    public int defaultGroup = -1;
    public int savedGroup = -1;
    public boolean autoExpand = true;

    /**
     * Used as the only query argument, so -1 matches only rows stored with that team id.
     */
    public int teamId = -1;
    /**
     * Null or empty shows every event with data; otherwise only this event's passes are listed.
     */
    public String selectedEvent = null;

    @Override
    public final void onResume() {
        super.onResume();
        // Math.max turns the default -1 into 0, and the count check keeps an empty adapter from
        // being expanded.
        if (dataListView.getCount() > 0) dataListView.expandGroup(Math.max(defaultGroup, 0));
    }

    @Override
    public final void refreshPitData() {
        // Returns without touching any view when canLoadData refuses.
        if (!canLoadData()) {
            return;
        }
        // Pit entries of the team, grouped by event and then by pass number; null if loading failed.
        TreeMap<String, TreeMap<Integer, RobotInspection>> data;
        // The helper is closed at the end of this block, so holding the shared lock keeps other
        // holders of it from using the helper mid-read.
        synchronized (DatabaseHolder.lock) {
            try {
                data = new TreeMap<>();
                SQLiteDatabase db = DatabaseHolder.helper.getReadableDatabase();
                String[] columns = RobotInspection.getColumnNames();
                String[] selectionArgs = {String.valueOf(teamId)};
                // No ordering is requested, because the TreeMaps below sort events by key and
                // passes by number.
                try (Cursor cursor = db.query("scout_pit_data_2026", columns, "team_id=?", selectionArgs,
                        null, null, null)) {
                    int count = cursor.getCount();
                    for (int i = 0; i < count; i++) {
                        RobotInspection inspection = new RobotInspection();
                        // The row index is handed to read along with the cursor, and this loop
                        // never moves the cursor itself.
                        inspection.loadFromCursor(cursor, db, i);
                        if (!data.containsKey(inspection.eventKey)) {
                            data.put(inspection.eventKey, new TreeMap<>());
                        }
                        Map<Integer, RobotInspection> passes = data.get(inspection.eventKey);
                        Objects.requireNonNull(passes);
                        // If two rows share an event and pass number, the later row replaces the
                        // earlier one.
                        passes.put(inspection.passNumber, inspection);
                    }
                } finally {
                    // Runs in finally, so the helper is closed even when reading a row throws.
                    DatabaseHolder.helper.close();
                }
            } catch (Exception e) {
                // Any exception, from the query or from a row, ends in the empty-data message
                // below.
                data = null;
            }
        }
        // Shows the message when nothing loaded or when the chosen event has no passes, for
        // example selectedEvent "X" with no rows for "X" gives data.get(selectedEvent) == null.
        if (data == null || data.isEmpty() || (selectedEvent != null && !selectedEvent.isEmpty() && (data.get(selectedEvent) == null || data.get(selectedEvent).isEmpty()))) {
            dataListView.setVisibility(View.GONE);
            emptyTextView.setVisibility(View.VISIBLE);
            emptyTextView.setText(org.dorvotor.scouting.R.string.no_pit_data_available_for_team);
            return;
        }
        if (selectedEvent != null && !selectedEvent.isEmpty()) {
            Map<Integer, RobotInspection> passes = data.get(selectedEvent);
            emptyTextView.setVisibility(View.GONE);
            dataListView.setVisibility(View.VISIBLE);
            PairListAdapter listAdapter = createPassAdapter(passes);
            dataListView.setAdapter(listAdapter);
            // The passes sort by ascending number, so the last group is the highest pass. With
            // passes 1, 2 and 3 all collapsed, the count is 3 and group 2, "Pass 3", is expanded.
            if (defaultGroup < 0) dataListView.expandGroup(dataListView.getCount()-1);
        } else {
            emptyTextView.setVisibility(View.GONE);
            dataListView.setVisibility(View.VISIBLE);
            ArrayList<String> groups = new ArrayList<>(data.size());
            TreeMap<String, PairListAdapter> adaptersMap = new TreeMap<>();
            // Events come in key order from the TreeMap, and any event without passes gets no
            // group.
            for (String key : data.keySet()) {
                Map<Integer, RobotInspection> passes = data.get(key);
                if (passes == null || passes.isEmpty()) continue;
                groups.add(key);
                PairListAdapter listAdapter = createPassAdapter(passes);
                adaptersMap.put(key, listAdapter);
            }
            // The current event is listed first.
            String preferredKey = AllianceUtils.getEventName(getContext(), "");
            if (!preferredKey.isEmpty() && adaptersMap.containsKey(preferredKey)) {
                groups.remove(preferredKey);
                groups.add(0, preferredKey);
            }
            GroupedListAdapter adapter = new GroupedListAdapter(requireContext(), groups, adaptersMap);
            // The same handler, built with 1, is stored on the adapter and set on every nested
            // list view the adapter already holds, unlike the outer list's handler 0.
            var listener = adapter.expandListener = new GroupExpandHandler(this, 1);
            for (Object g : adapter.childViewHolders.values()) {
                ((GroupHolder) g).listView.setOnGroupExpandListener(listener);
            }
            // Callbacks from nested rows go to a PassListOpener bound to this fragment.
            adapter.childViewCallback = new PassListOpener(this);
            dataListView.setAdapter(adapter);
            if (defaultGroup < 0) dataListView.expandGroup(0);
        }
    }

    /**
     * Builds one group per pass, titled "Pass n", each holding the same field-name and value pairs
     * in a fixed order. For example, pass 2 with canNavigateTrench true gives group "Pass 2"
     * containing ("can_navigate_trench", "1").
     */
    public final PairListAdapter createPassAdapter(Map<Integer, RobotInspection> robotInspectionList) {
        final ArrayList<String> groups = new ArrayList<>(robotInspectionList.size());
        // Keyed by group title; display order comes from groups, which follows the ascending pass
        // numbers rather than the TreeMap's string order.
        final TreeMap<String, List<Pair<String, String>>> childrenByGroup = new TreeMap<>();
        for (int pass : robotInspectionList.keySet()) {
            String group = "Pass " + String.valueOf(pass);
            groups.add(group);

            // The capacity of 64 leaves room above the 42 pairs added per pass.
            List<Pair<String, String>> values = new ArrayList<>(64);
            RobotInspection inspection = Objects.requireNonNull(robotInspectionList.get(pass));

            // A LinkedHashMap keeps insertion order, so rows show in exactly the order listed
            // here.
            Map<String, String> fieldValues = new LinkedHashMap<>();
            fieldValues.put("event_id", inspection.eventKey);
            fieldValues.put("team_id", String.valueOf(inspection.teamId));
            fieldValues.put("pass_number", String.valueOf(inspection.passNumber));
            fieldValues.put("robot_inspection_weight_lbs", String.valueOf(inspection.robotInspectionWeightLbs));
            fieldValues.put("robot_wheel_width_in", String.valueOf(inspection.robotWheelWidthIn));
            fieldValues.put("robot_min_height_in", String.valueOf(inspection.robotMinHeightIn));
            fieldValues.put("drive_id", inspection.driveName);
            fieldValues.put("robot_cg_id", inspection.cgType);
            fieldValues.put("shooter_id", inspection.shooterType);
            // Booleans are shown as "1" or "0" rather than true or false.
            fieldValues.put("can_score_hub_from_against_hub", String.valueOf(inspection.canScoreHubFromAgainstHub ? 1 : 0));
            fieldValues.put("can_score_hub_from_trench", String.valueOf(inspection.canScoreHubFromTrench ? 1 : 0));
            fieldValues.put("can_score_hub_while_moving", String.valueOf(inspection.canScoreHubWhileMoving ? 1 : 0));
            fieldValues.put("can_score_hub_other", String.valueOf(inspection.canScoreHubOther ? 1 : 0));
            fieldValues.put("preferred_scoring_location", inspection.preferredScoringLocation);
            fieldValues.put("can_ground_intake_fuel", String.valueOf(inspection.canGroundIntakeFuel ? 1 : 0));
            fieldValues.put("open_top_fuel_storage", String.valueOf(inspection.openTopFuelStorage ? 1 : 0));
            fieldValues.put("auto_depot_pickup", String.valueOf(inspection.autoDepotPickup ? 1 : 0));
            fieldValues.put("auto_outpost_pickup", String.valueOf(inspection.autoOutpostPickup ? 1 : 0));
            fieldValues.put("auto_neutral_pickup", String.valueOf(inspection.autoNeutralPickup ? 1 : 0));
            fieldValues.put("can_navigate_trench", String.valueOf(inspection.canNavigateTrench ? 1 : 0));
            fieldValues.put("can_navigate_bump", String.valueOf(inspection.canNavigateBump ? 1 : 0));
            fieldValues.put("can_auto_buddy_climb", String.valueOf(inspection.canAutoBuddyClimb ? 1 : 0));
            fieldValues.put("can_auto_climb_left", String.valueOf(inspection.canAutoClimbLeft ? 1 : 0));
            fieldValues.put("can_auto_climb_center", String.valueOf(inspection.canAutoClimbCenter ? 1 : 0));
            fieldValues.put("can_auto_climb_right", String.valueOf(inspection.canAutoClimbRight ? 1 : 0));
            fieldValues.put("can_auto_climb_internal", String.valueOf(inspection.canAutoClimbInternal ? 1 : 0));
            fieldValues.put("can_l1_buddy_climb", String.valueOf(inspection.canL1BuddyClimb ? 1 : 0));
            fieldValues.put("can_l1_climb_left", String.valueOf(inspection.canL1ClimbLeft ? 1 : 0));
            fieldValues.put("can_l1_climb_center", String.valueOf(inspection.canL1ClimbCenter ? 1 : 0));
            fieldValues.put("can_l1_climb_right", String.valueOf(inspection.canL1ClimbRight ? 1 : 0));
            fieldValues.put("can_l1_climb_internal", String.valueOf(inspection.canL1ClimbInternal ? 1 : 0));
            fieldValues.put("can_l2_buddy_climb", String.valueOf(inspection.canL2BuddyClimb ? 1 : 0));
            fieldValues.put("can_l2_climb_left", String.valueOf(inspection.canL2ClimbLeft ? 1 : 0));
            fieldValues.put("can_l2_climb_center", String.valueOf(inspection.canL2ClimbCenter ? 1 : 0));
            fieldValues.put("can_l2_climb_right", String.valueOf(inspection.canL2ClimbRight ? 1 : 0));
            fieldValues.put("can_l2_climb_internal", String.valueOf(inspection.canL2ClimbInternal ? 1 : 0));
            fieldValues.put("can_l3_buddy_climb", String.valueOf(inspection.canL3BuddyClimb ? 1 : 0));
            fieldValues.put("can_l3_climb_left", String.valueOf(inspection.canL3ClimbLeft ? 1 : 0));
            fieldValues.put("can_l3_climb_center", String.valueOf(inspection.canL3ClimbCenter ? 1 : 0));
            fieldValues.put("can_l3_climb_right", String.valueOf(inspection.canL3ClimbRight ? 1 : 0));
            fieldValues.put("can_l3_climb_internal", String.valueOf(inspection.canL3ClimbInternal ? 1 : 0));
            fieldValues.put("notes", inspection.notes);

            for (var f : fieldValues.entrySet()) {
                values.add(new Pair<>(f.getKey(), f.getValue()));
            }

            childrenByGroup.put(group, values);
        }

        return new PairListAdapter(requireContext(), groups, childrenByGroup);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The team comes from teamId, so the team input is hidden and the data area is shown
        // straight away.
        v.findViewById(org.dorvotor.scouting.R.id.data_team_input_layout).setVisibility(View.GONE);
        dataLayout.setVisibility(View.VISIBLE);

        dataListView.setOnGroupExpandListener(new GroupExpandHandler(this, 0));
        return v;
    }
}
