/*
 * The settings screen: every preference the app reads. The current event is chosen from the
 * events the sync has stored.
 */
package org.dorvotor.scouting;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import java.util.ArrayList;

import unnamed.AllianceUtils;
import unnamed.ApiClient;

public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment()).commitNow();
        }
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.preferences, rootKey);
            showEvents();
        }

        /** The event list is read again when it is shown: a sync may have brought events meanwhile. */
        @Override
        public void onDisplayPreferenceDialog(Preference preference) {
            showEvents();
            super.onDisplayPreferenceDialog(preference);
        }

        void showEvents() {
            ListPreference event = findPreference(AllianceUtils.EVENT);
            ArrayList<String> names = ApiClient.names("SELECT event_name FROM event_lu ORDER BY event_name", null);
            String[] events = names == null ? new String[0] : names.toArray(new String[0]);
            event.setEntries(events);
            event.setEntryValues(events);
        }
    }
}
