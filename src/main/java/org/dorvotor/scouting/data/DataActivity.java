/*
 * The data screens, by ACTIVITY_TYPE: 0 the events, 1 an event's matches (EVENT_NAME), 3 the
 * table of a match's six teams (EVENT_NAME, MATCH_NUM), 2 a team's graph and pit records
 * (TEAM_NUM, EVENT_NAME).
 */
package org.dorvotor.scouting.data;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import org.dorvotor.scouting.R;

import unnamed.EventListFragment;
import unnamed.GraphFragment;
import unnamed.PitDataFragment;
import unnamed.TeamDataClient;
import unnamed.TeamDataFragment;
import unnamed.MatchListFragment;

public class DataActivity extends AppCompatActivity {

    public final TeamDataClient teamDataClient = new TeamDataClient();

    public String eventName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_activity);
        // Null when the intent has no EVENT_NAME, as when DashboardActivity opens type 0; only the
        // other screens read it.
        eventName = getIntent().getStringExtra("EVENT_NAME");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A missing or unrecognised ACTIVITY_TYPE falls to the default branch, the same event list
        // as type 0.
        switch (getIntent().getIntExtra("ACTIVITY_TYPE", 0)) {
            case 1: {
                MatchListFragment matches = new MatchListFragment();
                matches.dataMode = true;
                matches.eventName = eventName;
                transaction.replace(R.id.data_top, matches);
                break;
            }
            case 2: {
                // -1 when TEAM_NUM is absent; the same number goes to both the graph and the pit
                // records.
                int team = getIntent().getIntExtra("TEAM_NUM", -1);
                GraphFragment graph = new GraphFragment();
                graph.teamNumber = team;
                graph.eventName = eventName;
                PitDataFragment pits = new PitDataFragment();
                pits.teamId = team;
                transaction.replace(R.id.data_top, graph).replace(R.id.data_bottom, pits);
                // Only the team screen uses the lower container, so only this case makes it
                // visible; the others leave it as the layout sets it.
                findViewById(R.id.data_bottom).setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                TeamDataFragment table = new TeamDataFragment();
                // -1 when MATCH_NUM is absent.
                table.matchNumber = getIntent().getIntExtra("MATCH_NUM", -1);
                table.eventName = eventName;
                transaction.replace(R.id.data_top, table);
                break;
            }
            default:
                transaction.replace(R.id.data_top, new EventListFragment());
        }
        // The fields on each fragment are set before this commit, so they are in place when the
        // fragment is attached after onCreate returns.
        transaction.commit();
    }
}
