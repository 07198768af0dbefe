/*
 * Walks the data browser screens inside Robolectric. Rows go straight into the app's database
 * through the event and match helpers, or come from a sync with the local SyncServer. DataActivity
 * is started with intents whose ACTIVITY_TYPE picks the screen: 0 the events, 1 an event's
 * matches, 3 one match's team table, 2 one team. Clicks are performed as a user makes them, and
 * each screen is started from the intent the previous one launched, so the chain from dashboard to
 * team is checked link by link before the fragments in data_top and data_bottom are inspected.
 */
package org.dorvotor.scouting.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.dorvotor.scouting.DashboardActivity;
import org.dorvotor.scouting.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.valvavik.database.DBSyncService;
import org.valvavik.database.SyncTest;

import stubserver.SyncServer;
import unnamed.AllianceUtils;
import unnamed.ColumnNames;
import unnamed.DatabaseHolder;
import unnamed.GraphFragment;
import unnamed.GroupHolder;
import unnamed.GroupedListAdapter;
import unnamed.PitDataFragment;
import unnamed.PrefsUtil;
import unnamed.RobotInspection;
import unnamed.TeamDataFragment;
import unnamed.PairListAdapter;
import unnamed.MatchListFragment;

@RunWith(RobolectricTestRunner.class)
public class DataActivityTest {

    /**
     * getWritableDatabase hands back the helper's already open database on repeat calls, so the
     * helpers can call this once per insert.
     */
    static SQLiteDatabase db() {
        return DatabaseHolder.helper.getWritableDatabase();
    }

    static void event(int id, String name) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("event_name", name);
        // insertOrThrow makes a duplicate id or other constraint failure end the test with an
        // exception instead of being skipped.
        db().insertOrThrow("event_lu", null, values);
    }

    /** A schedule row, or with values a scouted one (values fill the ColumnNames.KEYS columns in order). */
    static void match(int event, int match, int practice, int position, int team, Integer... values) {
        ContentValues row = new ContentValues();
        row.put("event_id", event);
        row.put("match_id", match);
        row.put("practice_match", practice);
        row.put("position_id", position);
        row.put("team_id", team);
        // Every row written here carries invalid=1, the same flag SyncTest's not-yet-synced pit
        // record carries.
        row.put("invalid", 1);
        if (values.length > 0) {
            // Only a scouted row gets a timestamp; a schedule row sets neither a timestamp nor any
            // KEYS column.
            row.put("timestamp", "2026-03-01 10:00:00");
        }
        for (int i = 0; i < values.length; i++) {
            // KEYS must have at least as many entries as values, or get(i) throws; match(1, 2, 0,
            // 2, 254, 4) sets just the first key column, to 4.
            row.put(ColumnNames.KEYS.get().get(i), values[i]);
        }
        db().insertOrThrow("fact_match_data_2026", null, row);
    }

    static DataActivity start(Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // fragments exist on return.
        return Robolectric.buildActivity(DataActivity.class, intent).setup().get();
    }

    /** Clicks a list row as the user would and returns the screen that opened. */
    static Intent click(DataActivity activity, AdapterView<?> list, int position) {
        // performItemClick needs a row view, so one is built from the adapter; the row id passed
        // is the position itself.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        // Takes the next started intent off the shadow's queue; it is null when the click started
        // nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The table once every team's answer is in (the lookups run in the background). */
    static TeamDataFragment table(DataActivity activity) throws InterruptedException {
        TeamDataFragment fragment = (TeamDataFragment) activity.getSupportFragmentManager().findFragmentById(R.id.data_top);
        // At most 200 rounds of 10 ms; the loop returns even if the table is still empty, leaving
        // the failure to the caller's asserts.
        for (int i = 0; i < 200 && fragment.table.getChildCount() == 0; i++) {
            // The sleep gives the background lookups time; idling then runs what they posted to
            // the main thread.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return fragment;
    }

    static List<String> texts(View row) {
        TableRow tableRow = (TableRow) row;
        String[] texts = new String[tableRow.getChildCount()];
        for (int i = 0; i < texts.length; i++) {
            // Every cell is cast to TextView, so a cell of another type throws.
            texts[i] = ((TextView) tableRow.getChildAt(i)).getText().toString();
        }
        return Arrays.asList(texts);
    }

    @Test
    public void eventsMatchesTableAndTeamOpenOneAnother() throws InterruptedException {
        // Event 1 has practice match 1 (team 11) and qualification matches 1 and 2; only 254's
        // entry in match 2 holds a scouted value.
        event(1, "Alpha");
        match(1, 1, 1, 1, 11);
        match(1, 1, 0, 1, 254);
        match(1, 2, 0, 2, 254, 4);
        match(1, 2, 0, 4, 1678);

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.dashboard_dataB).performClick();
        Intent events = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DataActivity.class.getName(), events.getComponent().getClassName());
        assertEquals(0, events.getIntExtra("ACTIVITY_TYPE", -1));

        DataActivity eventList = start(events);
        Intent matches = click(eventList, eventList.findViewById(R.id.data_list), 0);
        assertEquals(1, matches.getIntExtra("ACTIVITY_TYPE", -1));
        assertEquals("Alpha", matches.getStringExtra("EVENT_NAME"));

        DataActivity matchList = start(matches);
        MatchListFragment list = (MatchListFragment) matchList.getSupportFragmentManager().findFragmentById(R.id.data_top);
        // The list is flat, with the event name, then each section title followed by its match
        // numbers, so qualification match 2 sits at index 5.
        assertEquals(Arrays.asList("Alpha", "Practice Matches", "1", "Qualification Matches", "1", "2"), list.items);
        Intent match = click(matchList, list.listView, 5);
        assertEquals(3, match.getIntExtra("ACTIVITY_TYPE", -1));
        assertEquals("Alpha", match.getStringExtra("EVENT_NAME"));
        assertEquals(2, match.getIntExtra("MATCH_NUM", -1));

        DataActivity tableScreen = start(match);
        TeamDataFragment table = table(tableScreen);
        // A header and one team row: 1678 has only a schedule row in match 2, so it gets no row.
        assertEquals(2, table.table.getChildCount());
        // Row 0 is the header, so row 1 is team 254.
        table.table.getChildAt(1).performClick();
        Intent team = shadowOf(tableScreen).getNextStartedActivity();
        assertEquals(2, team.getIntExtra("ACTIVITY_TYPE", -1));
        assertEquals(254, team.getIntExtra("TEAM_NUM", -1));
        assertEquals("Alpha", team.getStringExtra("EVENT_NAME"));

        DataActivity teamScreen = start(team);
        // The team screen puts the graph in data_top and the pit data in data_bottom, both given
        // the team and the event.
        GraphFragment graph = (GraphFragment) teamScreen.getSupportFragmentManager().findFragmentById(R.id.data_top);
        PitDataFragment pits = (PitDataFragment) teamScreen.getSupportFragmentManager().findFragmentById(R.id.data_bottom);
        assertEquals(254, graph.teamNumber);
        assertEquals("Alpha", graph.eventName);
        assertEquals(254, pits.teamId);
    }

    @Test
    public void tableAveragesTheScoutedMatchesOfEachTeamAtTheEvent() throws Exception {
        // The events and the schedule come from a sync with the server stand-in.
        SyncServer server = SyncServer.start(SyncServer.DATA);
        // The synced event_lu supplies the event name the intent uses below; the scouted rows are
        // inserted only after the sync has ended.
        PrefsUtil.getDefaultPrefs(RuntimeEnvironment.getApplication()).edit()
                .putString(AllianceUtils.SYNC_URL, server.syncUrl()).putString("passPref", "stub").commit();
        ServiceController<DBSyncService> sync = Robolectric.buildService(DBSyncService.class).create().startCommand(0, 1);
        SyncTest.awaitSync();
        sync.destroy();
        server.stop();
        // 1004's two scouted qualification matches average to (2+5)/2 = 3.5 and (4+5)/2 = 4.5, the
        // cells checked below.
        match(1, 4, 0, 1, 1004, 2, 4);
        match(1, 5, 0, 1, 1004, 5, 5);
        // Had this practice row counted, the first average would have been (2+5+20)/3 = 9.
        match(1, 3, 1, 2, 1004, 20, 20);
        match(1, 3, 1, 1, 999, 7, 7);
        match(2, 1, 0, 1, 1007, 9, 9);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataActivity.class)
                .putExtra("ACTIVITY_TYPE", 3).putExtra("EVENT_NAME", "2026 Harbor Regional").putExtra("MATCH_NUM", 3);
        TeamDataFragment table = table(start(intent));
        // 1004's unscouted matches 1 and 3 and its practice match do not count; 999 plays practice
        // match 3, 1007 has data at another event only, the other teams of match 3 none at all.
        assertEquals(2, table.table.getChildCount());
        List<String> header = texts(table.table.getChildAt(0));
        assertEquals("Team", header.get(0));
        // The cells after Team are exactly the LABELS, so a data row has one cell per label plus
        // the team number.
        assertEquals(ColumnNames.LABELS.get(), header.subList(1, header.size()));
        List<String> row = texts(table.table.getChildAt(1));
        // Only the team and the first two averages are compared; the row's length is matched
        // against the header's.
        assertEquals(Arrays.asList("1004", "3.5", "4.5"), row.subList(0, 3));
        assertEquals(header.size(), row.size());
    }

    @Test
    public void pitRecordsByEventAndPassWithTheCurrentEventFirst() {
        event(1, "Alpha");
        event(2, "Zulu");
        PrefsUtil.getDefaultPrefs(RuntimeEnvironment.getApplication()).edit()
                .putString(AllianceUtils.EVENT, "Zulu").commit();
        // Each entry is event, pass number, notes; Zulu's pass 2 is inserted before its pass 1, so
        // the pass order checked below is not insertion order.
        String[][] records = {{"Alpha", "1", "first"}, {"Zulu", "2", "later"}, {"Zulu", "1", "early"}};
        for (String[] record : records) {
            RobotInspection inspection = new RobotInspection();
            inspection.eventKey = record[0];
            inspection.teamId = 254;
            inspection.passNumber = Integer.parseInt(record[1]);
            inspection.notes = record[2];
            SQLiteDatabase db = db();
            db.insertOrThrow("scout_pit_data_2026", null, inspection.toContentValues(db));
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataActivity.class)
                .putExtra("ACTIVITY_TYPE", 2).putExtra("TEAM_NUM", 254).putExtra("EVENT_NAME", "Alpha");
        PitDataFragment pits = (PitDataFragment) start(intent).getSupportFragmentManager().findFragmentById(R.id.data_bottom);
        GroupedListAdapter events = (GroupedListAdapter) pits.dataListView.getExpandableListAdapter();
        // The intent names Alpha, yet the current event from the preferences is listed first.
        assertEquals(Arrays.asList("Zulu", "Alpha"), events.groups);
        // The first event group is opened without any user action.
        assertTrue(pits.dataListView.isGroupExpanded(0));
        PairListAdapter zulu = (PairListAdapter) events.getChild(0, 0);
        assertEquals(Arrays.asList("Pass 1", "Pass 2"), zulu.groups);
        // A pass's first pair is event_id, shown as the event's name rather than its id; notes is
        // its last pair.
        assertEquals(new Pair<>("event_id", "Zulu"), zulu.getChild(1, 0));
        assertEquals(new Pair<>("notes", "later"), zulu.getChild(1, zulu.getChildrenCount(1) - 1));
        assertEquals(new Pair<>("notes", "first"), ((PairListAdapter) events.getChild(1, 0)).getChild(0, 41));
        // Zulu closed and Alpha opened take Zulu's list view for Alpha; Zulu opened again shows its own passes
        pits.dataListView.collapseGroup(0);
        // Each idle lets the expandable list run what the collapse or expand posted before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
        pits.dataListView.expandGroup(1);
        shadowOf(Looper.getMainLooper()).idle();
        pits.dataListView.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        // childViewHolders is keyed by inner adapter; Zulu's holder must show Zulu's adapter again
        // after its list view served Alpha.
        assertSame(zulu, ((GroupHolder) events.childViewHolders.get(zulu)).listView.getExpandableListAdapter());

        // Team 118 has no pit record, so the fragment hides the list and shows the empty text
        // instead.
        intent.putExtra("TEAM_NUM", 118);
        pits = (PitDataFragment) start(intent).getSupportFragmentManager().findFragmentById(R.id.data_bottom);
        assertEquals(View.GONE, pits.dataListView.getVisibility());
        assertEquals(View.VISIBLE, pits.emptyTextView.getVisibility());
        assertEquals(pits.getString(R.string.no_pit_data_available_for_team), pits.emptyTextView.getText().toString());
    }
}
