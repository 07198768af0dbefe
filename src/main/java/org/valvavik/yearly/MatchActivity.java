/*
 * Match scouting for one team in one match: the 2026 pages in match order, one at a time, each
 * loaded from and saved into one match record. The last page's Next saves the record into
 * fact_match_data_2026, asks for a sync and returns to the start screen.
 */
package org.valvavik.yearly;

import android.content.ContentValues;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.dorvotor.scouting.MatchFragment;
import org.dorvotor.scouting.R;
import org.valvavik.database.MatchStatsStruct;

import unnamed.ActionClickListener;
import unnamed.AllianceUtils;
import unnamed.ApiClient;
import unnamed.AutoTowerFragment;
import unnamed.BaseActivity;
import unnamed.DataStore;
import unnamed.MatchEndFragment;
import unnamed.MatchPreFragment;
import unnamed.TeleHubFragment;
import unnamed.TowerFragment;
import unnamed.TrenchBumpPanel;

public class MatchActivity extends BaseActivity {

    public static final String TABLE = "fact_match_data_2026";

    /** The first tele page; leaving the auto pages before it asks "Continue to Tele-Op?". */
    public static final int TELE_PAGE = 3;

    public final MatchFragment[] pages = {new MatchPreFragment(), new AutoTowerFragment(), new TrenchBumpPanel(),
            new TeleHubFragment(), new TowerFragment(), new MatchEndFragment()};

    /** The index of the page on screen. */
    public int page;

    public final MatchStatsStruct record = new MatchStatsStruct();

    public int team;

    public int match;

    public boolean practice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            team = Integer.parseInt(getIntent().getStringExtra("team").trim());
            match = Integer.parseInt(getIntent().getStringExtra("match").trim());
        } catch (RuntimeException e) {
            Toast.makeText(this, R.string.no_team_match, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        practice = getIntent().getBooleanExtra("practice", false);
        setContentView(R.layout.activity_match);
        setTitle(getString(R.string.match_title, team, match, getPosition()));
        findViewById(R.id.match_nextB).setOnClickListener(new ActionClickListener(3, this));
        if (savedInstanceState != null) {
            // Recreated: the pages the fragment manager brought back stay, with the page shown and the record.
            page = savedInstanceState.getInt("page");
            record.copyFrom((MatchStatsStruct) savedInstanceState.getSerializable("record"));
            for (int i = 0; i < pages.length; i++) {
                pages[i] = (MatchFragment) getSupportFragmentManager().findFragmentByTag("page" + i);
            }
            pages[page].loadData(record);
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            transaction.add(R.id.match_page, pages[i], "page" + i);
            if (i != page) {
                transaction.hide(pages[i]);
            }
        }
        transaction.commitNow();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", page);
        pages[page].saveData(record);
        outState.putSerializable("record", record);
    }

    /** Loads the record into page index and shows it instead of the current page. */
    public void showPage(int index) {
        pages[index].loadData(record);
        getSupportFragmentManager().beginTransaction().hide(pages[page]).show(pages[index]).commitNow();
        page = index;
    }

    /** Saves the record (update the row for event, match, practice flag and team, else insert). */
    public void saveMatch() {
        ContentValues values = new ContentValues();
        record.putValues(values);
        values.put("event_id", ApiClient.getEventId(AllianceUtils.getEventName(this, "")));
        values.put("match_id", match);
        values.put("practice_match", practice ? 1 : 0);
        values.put("position_id", Arrays.asList(getResources().getStringArray(R.array.positions)).indexOf(getPosition()) + 1);
        values.put("team_id", team);
        values.put("invalid", 1);
        values.put("timestamp", ApiClient.timestampFormat.format(new Date()));
        DataStore.saveRecord(TABLE, values, "event_id=? AND match_id=? AND practice_match=? AND team_id=?",
                new String[]{values.getAsString("event_id"), values.getAsString("match_id"),
                        values.getAsString("practice_match"), values.getAsString("team_id")});
        dataStore.sync(null);
        setResult(RESULT_OK);
        finish();
    }

    /** The scouting position from the settings, "Red 1" to "Blue 3". */
    public String getPosition() {
        return AllianceUtils.getPosition(this);
    }

    /** This team's notes from its other matches, oldest first; null when there are none. */
    public List<String> getTeamNotes() {
        return ApiClient.names("SELECT notes FROM " + TABLE + " WHERE team_id=? AND NOT (event_id=? AND match_id=?"
                + " AND practice_match=?) AND notes<>'' ORDER BY timestamp", new String[]{String.valueOf(team),
                String.valueOf(ApiClient.getEventId(AllianceUtils.getEventName(this, ""))), String.valueOf(match),
                practice ? "1" : "0"});
    }

    /** The common notes the server lists; null when there are none. */
    public List<String> getNotesOptions() {
        return ApiClient.names("SELECT option_text FROM notes_options ORDER BY id", null);
    }

    @Override
    public String getInstructions() {
        return getString(R.string.match_help);
    }
}
