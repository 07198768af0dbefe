/*
 * Text watchers, chosen by kind. Kind 2 watches PitsActivity's team box: when the typed team stays
 * the same for a moment, it loads that team's pit record for the current event and pit pass, says
 * in teamInfoText when it was collected (or that it was not), and shows it: at once in an empty
 * form, after "Clear form?" in a filled one.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.TextWatcher;

import org.dorvotor.scouting.R;
import org.valvavik.yearly.PitsActivity;

public final class TextWatchers implements TextWatcher {

    /** How long the team number must stay unchanged before its record is loaded. */
    public static final long LOAD_DELAY_MS = 1000L;

    public final Object target;
    public final int kind;

    public TextWatchers(PitsActivity pitsActivity, int kind) {
        this.target = pitsActivity;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        final PitsActivity pitsActivity = (PitsActivity) this.target;
        final String team = editable.toString().trim();
        if (team.equals(pitsActivity.lastTeamText)) {
            return;
        }
        pitsActivity.lastTeamText = team;
        // Only the last number typed is loaded: earlier loads still waiting are dropped.
        for (Runnable callback : pitsActivity.pendingCallbacks) {
            pitsActivity.mainHandler.removeCallbacks(callback);
        }
        pitsActivity.pendingCallbacks.clear();
        if (team.isEmpty()) {
            return;
        }
        Runnable load = () -> loadTeam(pitsActivity, team);
        pitsActivity.pendingCallbacks.add(load);
        pitsActivity.mainHandler.postDelayed(load, LOAD_DELAY_MS);
    }

    static void loadTeam(PitsActivity pitsActivity, String team) {
        String eventName = AllianceUtils.getEventName(pitsActivity, "CHS District Pasadena MD Event presented by Plummer Industries");
        String pass = PrefsUtil.getDefaultPrefs(pitsActivity).getString("pitPassPref", "1");
        RobotInspection record = null;
        String timestamp = null;
        synchronized (DatabaseHolder.lock) {
            try {
                SQLiteDatabase db = DatabaseHolder.helper.getReadableDatabase();
                String[] args = {team, String.valueOf(ApiClient.getEventId(eventName, db)), pass};
                try (Cursor cursor = db.query("scout_pit_data_2026", null, "team_id=? AND event_id=? AND pass_number=?", args, null, null, null)) {
                    if (cursor.moveToFirst()) {
                        record = new RobotInspection();
                        record.loadFromCursor(cursor, db, 0);
                        timestamp = cursor.getString(cursor.getColumnIndexOrThrow("timestamp"));
                    }
                }
            } catch (Exception e) {
                record = null;
            } finally {
                DatabaseHolder.helper.close();
            }
        }
        if (record == null) {
            pitsActivity.teamInfoText.setText(pitsActivity.getString(R.string.pits_no_record, team));
            return;
        }
        pitsActivity.pitRecord = record;
        pitsActivity.teamInfoText.setText(pitsActivity.getString(R.string.pits_last_collected, team, timestamp));
        if (pitsActivity.isFormEmpty()) {
            pitsActivity.populateForm(record);
        } else {
            pitsActivity.showClearConfirmation();
        }
    }
}
