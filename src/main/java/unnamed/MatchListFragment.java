/*
 * An event's schedule: for each event (eventName, else every event with matches) its name, then
 * "Practice Matches" and "Qualification Matches" each followed by their match numbers; with a
 * teamNumber only that team's matches. A tap on a match is ItemClickHandler 3: in dataMode it
 * opens the match's team table, otherwise it goes to the scouting side.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.dorvotor.scouting.MatchStartActivity;

public class MatchListFragment extends BaseFragment {

    public String eventName;

    public List<String> items = new ArrayList<>();

    public boolean dataMode;

    public int teamNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        items = new ArrayList<>();
        synchronized (DatabaseHolder.lock) {
            try {
                SQLiteDatabase db = DatabaseHolder.helper.getReadableDatabase();
                List<String> events = new ArrayList<>();
                if (eventName != null) {
                    events.add(eventName);
                } else {
                    events = ApiClient.getEventNames(db);
                }
                for (String event : events) {
                    items.add(event);
                    String eventId = String.valueOf(ApiClient.getEventId(event, db));
                    addMatches(db, eventId, true, "Practice Matches");
                    addMatches(db, eventId, false, "Qualification Matches");
                }
            } catch (Exception e) {
                // the list shows what was read
            } finally {
                DatabaseHolder.helper.close();
            }
        }
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new ItemClickHandler(3, this));
        return rootView;
    }

    /** Adds the header and the match numbers of one kind of the event with this id, if it has any. */
    void addMatches(SQLiteDatabase db, String eventId, boolean practice, String header) {
        String selection = "event_id=? AND practice_match=?" + (teamNumber > 0 ? " AND team_id=?" : "");
        String kind = practice ? "1" : "0";
        String[] args = teamNumber > 0 ? new String[]{eventId, kind, String.valueOf(teamNumber)} : new String[]{eventId, kind};
        try (Cursor cursor = db.query(true, "fact_match_data_2026", new String[]{"match_id"}, selection, args,
                null, null, "match_id", null)) {
            if (cursor.getCount() > 0) {
                items.add(header);
            }
            while (cursor.moveToNext()) {
                items.add(String.valueOf(cursor.getInt(0)));
            }
        }
    }

    /** The schedule's context, for its team menu. */
    public Context getHostContext() {
        return getActivity();
    }

    /** A schedule tap outside data mode: the start screen takes team and match and sets the position (position_id 1..6). */
    public static void showMatch(MatchListFragment fragment, int match, String event, boolean practice, int team, int position) {
        if (fragment.getActivity() instanceof MatchStartActivity) {
            ((MatchStartActivity) fragment.getActivity()).setMatch(match, team, position, practice);
        }
    }
}
