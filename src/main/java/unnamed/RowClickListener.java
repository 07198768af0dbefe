/*
 * A team row of the data table: opens that team's graph and pit records (DataActivity type 2).
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.dorvotor.scouting.data.DataActivity;

public final class RowClickListener implements View.OnClickListener {

    public final TeamDataFragment fragment;

    public final int teamNumber;

    public RowClickListener(TeamDataFragment fragment, int teamNumber) {
        this.fragment = fragment;
        this.teamNumber = teamNumber;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.activity, DataActivity.class);
        intent.putExtra("ACTIVITY_TYPE", 2);
        intent.putExtra("EVENT_NAME", fragment.eventName);
        intent.putExtra("TEAM_NUM", teamNumber);
        fragment.activity.startActivity(intent);
    }
}
