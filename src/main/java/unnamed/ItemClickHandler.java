/*
 * Handles list item clicks for two screens. kind chooses the behaviour, and target holds the
 * object that behaviour acts on, cast to the type that kind expects. The kinds cover an event
 * list and a team and match list. The team and match case reads the surrounding list rows to work
 * out the event and match type. It then shows the match, offers a menu of teams loaded from the
 * database, or opens DataActivity.
 */
package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.ListIterator;

import org.dorvotor.scouting.data.DataActivity;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    /**
     * Selects the branch in onItemClick: 1 (event list) or 3 (team and match list); any other
     * value does nothing.
     */
    public final int kind;
    /**
     * Each branch casts this without a check, so a target that does not fit its kind fails with
     * ClassCastException on the first click.
     */
    public final Object target;

    public ItemClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (this.kind) {
            case 1: {
                // Rows here are event names, which go to DataActivity with ACTIVITY_TYPE 1.
                String eventName = (String) parent.getItemAtPosition(position);
                BaseFragment fragment = (EventListFragment) this.target;
                Intent intent = new Intent(fragment.activity, DataActivity.class);
                intent.putExtra("ACTIVITY_TYPE", 1);
                intent.putExtra("EVENT_NAME", eventName);
                fragment.activity.startActivity(intent);
                return;
            }
            case 3:
                // Only rows whose text is all digits are match numbers; header rows such as event
                // names do nothing.
                if (view instanceof TextView) {
                    String text = ((TextView) view).getText().toString();
                    if (TextUtils.isDigitsOnly(text)) {
                        MatchListFragment fragment = (MatchListFragment) this.target;
                        String eventName = fragment.eventName;
                        // An eventName set on the fragment is used as it is; the list is searched
                        // only when that field is null.
                        if (eventName == null) {
                            // Walk back to the nearest event header above the clicked row
                            ListIterator iterator = fragment.items.listIterator(position);
                            eventName = null;
                            // listIterator(position) starts just after the clicked row, so
                            // previous never returns the clicked row itself; if no header is
                            // found, the loop stops at the list start with eventName still null.
                            while (iterator.hasPrevious() && eventName == null) {
                                String item = (String) iterator.previous();
                                if (!TextUtils.isDigitsOnly(item) && !item.equalsIgnoreCase("Practice Matches")
                                        && !item.equalsIgnoreCase("Qualification Matches")) {
                                    eventName = item;
                                }
                            }
                        }
                        // The nearest section header decides whether this is a practice match
                        boolean practice = false;
                        ListIterator iterator = ((MatchListFragment) this.target).items.listIterator(position);
                        // For rows Event A, Practice Matches, 1, 2, clicking 2 at index 3 reads 1
                        // and then Practice Matches, so practice becomes true; reaching
                        // Qualification Matches first, or the list start, leaves it false.
                        while (iterator.hasPrevious()) {
                            String item = (String) iterator.previous();
                            if (item.equalsIgnoreCase("Practice Matches")) {
                                practice = true;
                                break;
                            }
                            if (item.equalsIgnoreCase("Qualification Matches")) {
                                break;
                            }
                        }
                        int matchNumber = Integer.parseInt(text);
                        MatchListFragment listFragment = (MatchListFragment) this.target;
                        // Outside data mode, a fragment tied to a positive team number shows that
                        // team's match directly, with the team's position looked up from
                        // DataStore.
                        if (!listFragment.dataMode) {
                            int teamNumber = listFragment.teamNumber;
                            if (teamNumber > 0) {
                                MatchListFragment.showMatch(listFragment, matchNumber, eventName, practice, teamNumber,
                                        DataStore.getPosition(eventName, matchNumber, practice, teamNumber));
                                return;
                            }
                            PopupMenu menu = new PopupMenu(((MatchListFragment) this.target).getHostContext(), view);
                            ArrayList<String> teams = null;
                            // The query runs while holding DatabaseHolder.lock, and the helper is
                            // closed in finally after every query, whether or not it found rows.
                            synchronized (DatabaseHolder.lock) {
                                try {
                                    SQLiteDatabase readableDatabase = DatabaseHolder.helper.getReadableDatabase();
                                    String[] columns = {"team_id"};
                                    String[] selectionArgs = {String.valueOf(matchNumber),
                                            String.valueOf(ApiClient.getEventId(eventName, readableDatabase)),
                                            practice ? "1" : "0"};
                                    ArrayList<String> result;
                                    // Rows come back ordered by position_id, so menu items are
                                    // added in that order.
                                    try (Cursor cursor = readableDatabase.query("fact_match_data_2026", columns,
                                            "match_id=? AND event_id=? AND practice_match=?",
                                            selectionArgs, null, null, "position_id")) {
                                        result = new ArrayList<>(cursor.getCount());
                                        if (cursor.moveToFirst()) {
                                            do {
                                                result.add(cursor.getString(cursor.getColumnIndexOrThrow("team_id")));
                                            } while (cursor.moveToNext());
                                        } else {
                                            // A query with no rows gives null rather than an empty
                                            // list, the same as a failed query, so the menu is
                                            // then shown with no items.
                                            result = null;
                                        }
                                    } catch (Exception e) {
                                        result = null;
                                    } finally {
                                        DatabaseHolder.helper.close();
                                    }
                                    teams = result;
                                } catch (Exception e) {
                                    // the menu is shown without teams
                                }
                            }
                            if (teams != null) {
                                int size = teams.size();
                                for (int index = 0; index < size; index++) {
                                    String team = teams.get(index);
                                    try {
                                        Menu menuItems = menu.getMenu();
                                        int team_number = Integer.parseInt(team);
                                        // Each item reads position:team, for example 2:1234 when
                                        // DataStore places team 1234 at position 2; team ids that
                                        // are not numbers are left out.
                                        menuItems.add(DataStore.getPosition(eventName, matchNumber, practice, team_number) + ":" + team);
                                    } catch (NumberFormatException e) {}
                                }
                            }
                            // The chosen item is handed to MenuItemClickListener together with the
                            // match number, event name and practice flag worked out above.
                            menu.setOnMenuItemClickListener(new MenuItemClickListener(this, matchNumber, eventName, practice));
                            menu.show();
                            return;
                        }
                        // In data mode the match opens in DataActivity with ACTIVITY_TYPE 3, the
                        // event name and the match number.
                        Intent intent = new Intent(listFragment.activity, DataActivity.class);
                        intent.putExtra("ACTIVITY_TYPE", 3);
                        intent.putExtra("EVENT_NAME", eventName);
                        intent.putExtra("MATCH_NUM", matchNumber);
                        listFragment.activity.startActivity(intent);
                        return;
                    }
                }
                return;
        }
    }
}
