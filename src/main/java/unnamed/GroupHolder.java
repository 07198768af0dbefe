/*
 * A built nested-list row of GroupedListAdapter: the row view and the list inside it.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

public final class GroupHolder {

    public final View view;

    public final ExpandableListView listView;

    public GroupHolder(View view, ExpandableListView listView) {
        this.view = view;
        this.listView = listView;
    }
}
