/*
 * Handles list item clicks for several screens. kind chooses the behaviour, and target holds the
 * object that behaviour acts on, cast to the type that kind expects. The kinds cover a popup list,
 * an event list, a file browser, a team and match list, a dropdown text view, and by default a
 * number picker for ScoreEditor. The team and match case reads the surrounding list rows to work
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
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.ListIterator;

import org.dorvotor.scouting.R;
import org.dorvotor.scouting.data.DataActivity;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    /**
     * Selects the branch in onItemClick; 0 to 4 have their own cases, and any other value goes to
     * the ScoreEditor branch.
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
        View clickedView = view;
        switch (this.kind) {
            case 0: {
                PopupDialog popupDialog = (PopupDialog) this.target;
                AdapterView listView = popupDialog.listView;
                listView.setSelection(position);
                // The click is replayed on the dialog's list only when that list has its own
                // listener, using the adapter's id for the row; the dialog is dismissed either
                // way.
                if (listView.getOnItemClickListener() != null) {
                    listView.performItemClick(view, position, popupDialog.adapter.getItemId(position));
                }
                popupDialog.dismiss();
                return;
            }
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
            case 2: {
                FileBrowserDialog browser = (FileBrowserDialog) this.target;
                ((EditText) browser.dialog.findViewById(R.id.fileName)).setText("");
                // Id 0 is treated as the row for going up a level; at the root, where getParent
                // returns null, that row is handled like any other.
                if (id == 0L) {
                    String parentPath = browser.currentDir.getParent();
                    if (parentPath != null) {
                        // The parent directory is loaded using the filter text shown in the
                        // spinner's selected row.
                        String filter = ((TextView) browser.filterSpinner.getSelectedView()).getText().toString();
                        File dir = browser.currentDir = new File(parentPath);
                        browser.dialog.setTitle(dir.getAbsolutePath());
                        browser.showDirectory(browser.currentDir, filter);
                    } else {
                        FileBrowserDialog.handleItemClick(browser, parent, position);
                    }
                } else {
                    FileBrowserDialog.handleItemClick(browser, parent, position);
                }
                return;
            }
            case 3:
                // Only rows whose text is all digits are match numbers; header rows such as event
                // names do nothing.
                if (view instanceof TextView) {
                    String text = ((TextView) view).getText().toString();
                    if (TextUtils.isDigitsOnly(text)) {
                        TeamListFragment fragment = (TeamListFragment) this.target;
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
                        ListIterator iterator = ((TeamListFragment) this.target).items.listIterator(position);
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
                        TeamListFragment listFragment = (TeamListFragment) this.target;
                        // Outside data mode, a fragment tied to a positive team number shows that
                        // team's match directly, with the team's position looked up from
                        // DataStore.
                        if (!listFragment.dataMode) {
                            int teamNumber = listFragment.teamNumber;
                            if (teamNumber > 0) {
                                TeamListFragment.showMatch(listFragment, matchNumber, eventName, practice, teamNumber,
                                        DataStore.getPosition(eventName, matchNumber, practice, teamNumber));
                                return;
                            }
                            PopupMenu menu = new PopupMenu(((TeamListFragment) this.target).getHostContext(), view);
                            ArrayList<String> teams = null;
                            // The query runs while holding DatabaseHolder.lock, and the helper is
                            // closed in finally after every query, whether or not it found rows.
                            synchronized (DatabaseHolder.lock) {
                                try {
                                    SQLiteDatabase readableDatabase = DatabaseHolder.helper.getReadableDatabase();
                                    String[] columns = {"team_id"};
                                    String[] selectionArgs = {String.valueOf(matchNumber),
                                            String.valueOf(DataStore.getEventId(eventName, readableDatabase)),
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
            case 4: {
                DropdownTextView textView = (DropdownTextView) this.target;
                DropdownPopup popup = textView.popup;
                // A negative position means no row was given, so the text comes from the popup
                // list's selected item while the popup is showing, or from null when it is not;
                // otherwise the adapter item at that position is used.
                textView.setText(DropdownTextView.convertSelection(textView,
                        position < 0 ? !popup.popupWindow.isShowing() ? null : popup.listView.getSelectedItem()
                                : textView.getAdapter().getItem(position)),
                        false);
                AdapterView.OnItemClickListener onItemClickListener = textView.getOnItemClickListener();
                if (onItemClickListener != null) {
                    // When the view or position is missing, the listener gets the popup list's
                    // current selection instead, or null, -1 and Long.MIN_VALUE when the popup is
                    // closed.
                    if (view == null || position < 0) {
                        clickedView = !popup.popupWindow.isShowing() ? null : popup.listView.getSelectedView();
                        position = !popup.popupWindow.isShowing() ? -1 : popup.listView.getSelectedItemPosition();
                        id = !popup.popupWindow.isShowing() ? Long.MIN_VALUE : popup.listView.getSelectedItemId();
                    }
                    onItemClickListener.onItemClick(popup.listView, clickedView, position, id);
                }
                // The popup closes only after the listener has run.
                popup.dismiss();
                return;
            }
            default:
                // Any other kind treats the row text as a number for ScoreEditor.selectNumber;
                // text that does not parse is ignored.
                if (view instanceof TextView) {
                    String text = ((TextView) view).getText().toString();
                    try {
                        ScoreEditor.selectNumber((ScoreEditor) this.target, Integer.parseInt(text));
                    } catch (NumberFormatException e) {}
                }
                return;
        }
    }
}
