/*
 * Base of the data screens (events, matches, team table, graph, pit records). Each inflates the
 * same layout and shows the part it needs; onResume runs the screen's refresh hook, which the
 * screens name refreshData, setupChart or refreshPitData.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.dorvotor.scouting.R;
import org.dorvotor.scouting.data.DataActivity;

public class BaseFragment extends Fragment {

    /** The hosting data screen; null when another activity hosts the fragment. */
    public DataActivity activity;

    public View rootView;

    public View teamInput;

    public ListView listView;

    public TableLayout table;

    public View dataLayout;

    public ExpandableListView dataListView;

    public TextView emptyTextView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = context instanceof DataActivity ? (DataActivity) context : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.data_fragment, container, false);
        teamInput = rootView.findViewById(R.id.data_team_input);
        listView = rootView.findViewById(R.id.data_list);
        table = rootView.findViewById(R.id.data_table);
        dataLayout = rootView.findViewById(R.id.data_layout);
        dataListView = rootView.findViewById(R.id.data_expandable_list);
        emptyTextView = rootView.findViewById(R.id.data_empty_text);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
        setupChart();
        refreshPitData();
    }

    public boolean canLoadData() {
        return isAdded() && getContext() != null;
    }

    /** The team table's refresh. */
    public void refreshData() {
    }

    /** The graph's refresh. */
    public void setupChart() {
    }

    /** The pit records' refresh. */
    public void refreshPitData() {
    }
}
