/*
 * Opens the settings screen.
 */
package unnamed;

import android.content.Intent;

import org.dorvotor.scouting.DashboardActivity;
import org.dorvotor.scouting.SettingsActivity;

public final class NavigationHelper {

    public static void openSettings(DashboardActivity activity) {
        // Starts SettingsActivity from the dashboard with an explicit intent, passing no extras
        // and expecting no result.
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }
}
