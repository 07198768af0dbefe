/*
 * Remembers which group the user opened in the pit records: kind 0 the event list (defaultGroup,
 * which onResume opens again), kind 1 a pass list (savedGroup, which new pass lists open).
 */
package unnamed;

import android.widget.ExpandableListView;

public final class GroupExpandHandler implements ExpandableListView.OnGroupExpandListener {

    public final PitDataFragment fragment;

    public final int kind;

    public GroupExpandHandler(PitDataFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        if (kind == 0) {
            fragment.defaultGroup = groupPosition;
        } else {
            fragment.savedGroup = groupPosition;
        }
    }
}
