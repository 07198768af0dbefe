/*
 * Opens a pass in each newly built pass list of the pit records: the pass the user last opened,
 * else the highest pass.
 */
package unnamed;

import android.widget.ExpandableListView;

public final class PassListOpener {

    public final PitDataFragment fragment;

    public PassListOpener(PitDataFragment fragment) {
        this.fragment = fragment;
    }

    public void onSublistCreated(ExpandableListView listView) {
        int count = listView.getExpandableListAdapter().getGroupCount();
        if (fragment.autoExpand && count > 0) {
            int savedGroup = fragment.savedGroup;
            listView.expandGroup(savedGroup >= 0 && savedGroup < count ? savedGroup : count - 1);
        }
    }
}
