/*
 * The settings screen: every preference the app reads. The current event is chosen from the
 * events the sync has stored.
 */
package org.dorvotor.scouting;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import java.util.ArrayList;

import unnamed.AllianceUtils;
import unnamed.DatabaseHolder;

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
            String[] events = eventNames().toArray(new String[0]);
            event.setEntries(events);
            event.setEntryValues(events);
        }

        static ArrayList<String> eventNames() {
            ArrayList<String> names = new ArrayList<>();
            synchronized (DatabaseHolder.lock) {
                try {
                    SQLiteDatabase db = DatabaseHolder.helper.getReadableDatabase();
                    try (Cursor cursor = db.query("event_lu", new String[]{"event_name"}, null, null, null, null, "event_name")) {
                        while (cursor.moveToNext()) {
                            names.add(cursor.getString(0));
                        }
                    }
                } finally {
                    DatabaseHolder.helper.close();
                }
            }
            return names;
        }
    }
}
