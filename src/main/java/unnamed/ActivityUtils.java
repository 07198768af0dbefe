/*
 * MatchStartActivity's schedule button: shows the current event's schedule (MatchListFragment, not
 * in data mode) below the form, or closes it when it is showing.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.dorvotor.scouting.MatchStartActivity;
import org.dorvotor.scouting.R;

public final class ActivityUtils {

    public static final String SCHEDULE = "schedule";

    public static void handleClick(MatchStartActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment shown = manager.findFragmentByTag(SCHEDULE);
        if (shown != null) {
            manager.beginTransaction().remove(shown).commitNow();
            return;
        }
        MatchListFragment schedule = new MatchListFragment();
        schedule.dataMode = false;
        schedule.eventName = AllianceUtils.getEventName(activity, null);
        String team = activity.mTeam.getText().toString().trim();
        schedule.teamNumber = team.matches("\\d{1,9}") ? Integer.parseInt(team) : 0;
        activity.mPhoto.setImageDrawable(null);
        manager.beginTransaction().replace(R.id.match_start_schedule, schedule, SCHEDULE).commitNow();
    }
}
