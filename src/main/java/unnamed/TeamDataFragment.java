/*
 * Fetches per-team data for every position of the match at matchNumber and shows the answers as
 * one table once all of them have arrived. refreshData reads a team number per position from
 * dataStore and starts one TeamDataTask for each valid number. onDataReceived collects each
 * RowEntry, and buildTable turns the collected entries into rows. expectedCount, receivedCount and
 * responses are shared between these calls and are only touched while holding this fragment's
 * lock. dataFetcher is created by whichever of onCreateView or refreshData runs first.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.dorvotor.scouting.R;

public class TeamDataFragment extends BaseFragment implements DataListener
{
    /**
     * Chooses which map inside each entry's results is shown; while null, each entry's own
     * filterKey is used instead.
     */
    public String eventName = null;
    public final DataStore dataStore;
    public int matchNumber;

    /**
     * Both counters are cumulative and never reset: three teams give 3/3 after the first batch,
     * and a later refresh of three more raises expectedCount to 6.
     */
    public int expectedCount;
    public DataMessage dataFetcher;
    public int receivedCount;
    /**
     * Entries for the current batch only; cleared when a new batch starts.
     */
    public final ArrayList<RowEntry> responses;

    public TeamDataFragment()
    {
        this.dataStore = new DataStore();
        this.matchNumber = -1;
        this.expectedCount = 0;
        this.receivedCount = 0;
        this.responses = new ArrayList<>(6);
    }

    @Override
    public final void refreshData()
    {
        // A detached fragment has no resources to read positions from, so nothing is requested.
        if (!this.isAdded() || this.getContext() == null)
            return;

        if (this.dataFetcher == null)
            this.dataFetcher = new DataMessage(13, this.activity.teamDataClient);

        synchronized (this)
        {
            // A new batch starts only when every request sent so far has been answered; while any
            // is outstanding a refresh does nothing.
            if (this.expectedCount == 0 || this.expectedCount == this.receivedCount)
            {
                this.responses.clear();
                String[] positions = this.getResources().getStringArray(R.array.positions);
                for (String position : positions)
                {
                    // Missing values come back as "", and the empty check is needed because
                    // TextUtils.isDigitsOnly accepts an empty string.
                    String teamNum = this.dataStore.getValue(this.matchNumber, position, this.activity, "");
                    if (!teamNum.isEmpty() && TextUtils.isDigitsOnly(teamNum))
                    {
                        int teamNumber = Integer.parseInt(teamNum);
                        // A value of "0" passes the digit check but is skipped here, so it never
                        // adds to expectedCount.
                        if (teamNumber > 0)
                        {
                            // Counts one awaited response for each task started below;
                            // onDataReceived compares against this.
                            this.expectedCount += 1;
                            RowEntry entry = new RowEntry(this, 2);
                            entry.teamNumber = teamNumber;
                            entry.filterKey = this.eventName;
                            // Reuses the client given to dataFetcher, so it must have been created
                            // above or in onCreateView.
                            TeamDataClient client = (TeamDataClient) this.dataFetcher.value;
                            TeamDataQuery query = new TeamDataQuery();
                            query.callback = new DataMessage(12, entry);
                            query.teamNumber = teamNumber;
                            query.filterKey = this.eventName;
                            // Each team gets its own background task, so answers can arrive in any
                            // order.
                            new TeamDataTask(client).execute(new TeamDataQuery[]{query});
                        }
                    }
                }
            }
        }
    }

    public final void buildTable()
    {
        // Rebuilds the whole table from responses on each call rather than appending.
        this.table.removeAllViews();
        int rowCount = 0;

        TextView teamNumberTextView = new TextView(this.activity);
        teamNumberTextView.setText(R.string.team_num_short);
        teamNumberTextView.setGravity(Gravity.START);

        TableRow headerRow = new TableRow(this.activity);
        headerRow.setId(rowCount);
        TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(1, 1, 1, 1);
        headerRow.setPadding(0, 0, 0, 0);
        headerRow.setLayoutParams(params);
        headerRow.addView(teamNumberTextView);

        // Header text comes from LABELS while cells come from KEYS, so the two lists must match in
        // order and length for values to sit under the right heading.
        List<String> columnNames = ColumnNames.LABELS.get();
        for (String columnName : columnNames)
        {
            TextView tv = new TextView(this.activity);
            tv.setGravity(Gravity.START);
            tv.setText(columnName);
            headerRow.addView(tv);
        }

        this.table.addView(headerRow, params);
        rowCount += 1;
        for (RowEntry entry : this.responses)
        {
            // Results are keyed by filter; fall back to the entry's own key when none is selected
            Map<String, Double> data = null;
            if (entry.requestType == 2)
            {
                // An eventName on the fragment wins; an entry's own key is used only when the
                // fragment has none.
                if (this.eventName == null && entry.filterKey != null)
                    data = entry.results.get(entry.filterKey);
                else if (this.eventName != null)
                    data = entry.results.get(this.eventName);
            }
            // Teams with no data under the chosen key get no row, and rowCount is not advanced, so
            // row ids stay consecutive.
            if (data == null || data.isEmpty())
                continue;

            TableRow row = new TableRow(this.activity);
            row.setId(rowCount);
            row.setPadding(0, 0, 0, 0);
            row.setLayoutParams(params);

            TextView teamNum = new TextView(this.activity);
            teamNum.setText(String.valueOf(entry.teamNumber));
            teamNum.setGravity(Gravity.START);
            row.addView(teamNum);

            List<String> colNames = ColumnNames.KEYS.get();
            for (String colName : colNames)
            {
                Double dataVal = data.get(colName);
                TextView tv = new TextView(this.activity);
                if (dataVal != null)
                {
                    String dStr = String.valueOf(dataVal);
                    // Cuts the text to at most five characters: 12.3456 shows as "12.34", and 3.0
                    // stays "3.0".
                    dStr = dStr.substring(0, Math.min(5, dStr.length()));
                    tv.setText(dStr);
                }
                else
                {
                    // A blank cell keeps later values under their own headings.
                    tv.setText("");
                }

                tv.setGravity(Gravity.START);
                row.addView(tv);
            }

            // Clicking a row hands its team number to the listener.
            row.setOnClickListener(new RowClickListener(this, entry.teamNumber));
            this.table.addView(row, params);
            rowCount += 1;
        }
    }

    @Override
    public final void onDataReceived(RowEntry entry)
    {
        synchronized (this)
        {
            this.responses.add(entry);
            this.receivedCount += 1;
            // The table is built once the last awaited response arrives, from every entry in the
            // batch.
            if (this.expectedCount <= this.receivedCount)
                this.buildTable();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // A key that was already set is kept, so the lookup only supplies a default.
        if (this.eventName == null)
            this.eventName = AllianceUtils.getEventName(this.activity, null);
        // The team input is hidden, so this view only shows the table.
        this.rootView.findViewById(R.id.data_team_input_layout).setVisibility(View.GONE);
        this.teamInput.setVisibility(View.GONE);
        this.table.setVisibility(View.VISIBLE);
        this.table.setStretchAllColumns(true);
        if (this.dataFetcher == null)
            this.dataFetcher = new DataMessage(13, this.activity.teamDataClient);
        return this.rootView;
    }
}
