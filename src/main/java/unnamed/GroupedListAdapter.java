/*
 * Backs a two-level expandable list in which each group is a String title with at most one child
 * row. That child hosts a nested ExpandableListView driven by the group's own
 * ExpandableListAdapter from childAdapters. The nested view is built once per child adapter and
 * cached in childViewHolders, and later requests reuse it. expandListener and childViewCallback
 * are public hooks that are read only when a nested view is first built.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.TreeMap;

import org.dorvotor.scouting.R;

public final class GroupedListAdapter extends BaseExpandableListAdapter {
    public final Context context;
    /**
     * Group keys in display order; list index i is group position i.
     */
    public final ArrayList groups;
    /**
     * Maps each group object to its nested adapter; a group with no entry has no child.
     */
    public final TreeMap childAdapters;
    /**
     * Cache from each nested adapter to its built GroupHolder, filled by getChildView.
     */
    public final HashMap childViewHolders;
    public GroupExpandHandler expandListener;
    public PassListOpener childViewCallback;

    public GroupedListAdapter(Context context, ArrayList groups, TreeMap childAdapters) {
        this.context = context;
        this.groups = groups;
        this.childAdapters = childAdapters;
        this.childViewHolders = new HashMap();
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        final Object group = this.groups.get(groupPosition);
        ExpandableListAdapter adapter = (ExpandableListAdapter) this.childAdapters.get(group);
        // Only child position 0 exists; any other position, or a group with no adapter, ends in a
        // NullPointerException from requireNonNull.
        if (adapter == null || childPosition != 0) {
            adapter = null;
        }
        Objects.requireNonNull(adapter);
        return adapter;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                   View view, ViewGroup viewGroup) {
        final Object group = this.groups.get(groupPosition);
        ExpandableListAdapter adapter = (ExpandableListAdapter) this.childAdapters.get(group);
        if (adapter == null || childPosition != 0) {
            adapter = null;
        }
        Objects.requireNonNull(adapter);
        GroupHolder holder = (GroupHolder) this.childViewHolders.get(adapter);
        // A cached view is returned, so each nested list is inflated and wired only once.
        if (holder != null) {
            return holder.view;
        }

        // A recycled view is another group's cached nested list, so it is not reused: rewiring it
        // would leave that group's cache showing this group's rows.
        LayoutInflater inflater = LayoutInflater.from(this.context);
        view = inflater.inflate(R.layout.sublist_item, viewGroup, false);
        ExpandableListView listView = view.findViewById(R.id.sublist);
        //noinspection ConstantConditions
        listView.setAdapter(adapter);
        // The listener and callback are applied only here, at first build; setting them later does
        // not reach views already cached.
        listView.setOnGroupExpandListener(this.expandListener);
        this.childViewHolders.put(adapter, new GroupHolder(view, listView));
        if (this.childViewCallback != null) {
            this.childViewCallback.onSublistCreated(listView);
        }
        return view;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        Object group = this.groups.get(groupPosition);
        // Agrees with getChild: one child when an adapter exists, none otherwise.
        return this.childAdapters.get(group) != null ? 1 : 0;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View view,
                                      ViewGroup viewGroup) {
        Object group = this.groups.get(groupPosition);
        //noinspection ConstantConditions
        String groupName = (String) group;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            view = inflater.inflate(android.R.layout.simple_expandable_list_item_1, viewGroup, false);
        }
        TextView textView = view.findViewById(android.R.id.text1);
        //noinspection ConstantConditions
        textView.setTypeface(null, Typeface.BOLD);
        textView.setText(groupName);
        return view;
    }

    @Override
    public final boolean hasStableIds() {
        // Ids are plain positions, so they do not stay stable across changes to groups.
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
