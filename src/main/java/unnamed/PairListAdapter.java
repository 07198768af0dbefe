/*
 * Feeds an expandable list from two structures: groups holds the group keys in display order, and
 * childrenByGroup maps each key to its list of Pair children. Group rows show the key as a bold
 * title, and child rows show a pair's two values side by side. Ids are plain positions and are
 * declared unstable, and no child can be selected or clicked.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.dorvotor.scouting.R;

public final class PairListAdapter extends BaseExpandableListAdapter
{
    public final Context context;
    public final ArrayList groups;
    public final TreeMap childrenByGroup;

    public PairListAdapter(Context context, ArrayList groups, TreeMap childrenByGroup)
    {
        this.context = context;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
    }

    /**
     * Falls back to an empty pair when the group has no list or the stored element is null, so the
     * views below never get null text.
     */
    public Pair getPair(int groupPosition, int childPosition)
    {
        Object groupKey = this.groups.get(groupPosition);
        List children = (List) this.childrenByGroup.get(groupKey);
        Pair pair = null;
        if (children != null)
            pair = (Pair) children.get(childPosition);
        if (pair == null)
            pair = new Pair("", "");
        return pair;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        return this.getPair(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // Ids are just positions and change when items move, which is why hasStableIds returns
        // false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean expanded, View convertView, ViewGroup parent)
    {
        Pair child = this.getPair(groupPosition, childPosition);
        // A recycled view is reused as is; a new one is only inflated when none is passed, and it
        // is not attached here because the list does that.
        if (convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            convertView = inflater.inflate(R.layout.two_text_child_item, parent, false);
        }

        TextView textView = convertView.findViewById(R.id.text_child_one);
        // Both values of the pair must be CharSequence, or these casts throw.
        textView.setText((CharSequence) child.first);
        textView = convertView.findViewById(R.id.text_child_two);
        textView.setText((CharSequence) child.second);
        // Together with isChildSelectable returning false, this makes child rows display-only.
        convertView.setClickable(false);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        Object groupKey = this.groups.get(groupPosition);
        List children = (List) this.childrenByGroup.get(groupKey);
        // A group key with no entry in the map counts as having no children.
        return children != null ? children.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return this.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount()
    {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean expanded, View convertView, ViewGroup parent)
    {
        Object group = this.groups.get(groupPosition);
        // Group keys must be Strings, since the title is the key itself.
        String title = (String) group;
        if (convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }

        TextView textView = convertView.findViewById(android.R.id.text1);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setText(title);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return false;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }
}
