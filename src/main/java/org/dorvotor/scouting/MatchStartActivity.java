/*
 * The start of match scouting: team and match number (typed, or tapped in the current event's
 * schedule), the scouting position, the team's robot photo from the sync server, and Start, which
 * opens MatchActivity. When a match is saved the screen is ready for the next one.
 */
package org.dorvotor.scouting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.ActivityUtils;
import unnamed.AllianceUtils;
import unnamed.BaseActivity;
import unnamed.MatchStartClickListener;
import unnamed.PrefsUtil;

public class MatchStartActivity extends BaseActivity {

    public EditText mTeam;

    public EditText mMatch;

    public ProgressDialog mDialog;

    public ImageView mPhoto;

    /** Team and match of a practice match picked from the schedule. */
    String practicePick;

    public final ActivityResultLauncher<Intent> mMatchLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) {
                    mMatch.setText(String.valueOf(Integer.parseInt(mMatch.getText().toString().trim()) + 1));
                    mTeam.setText("");
                    mPhoto.setImageDrawable(null);
                    practicePick = null;
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_start);
        mTeam = findViewById(R.id.match_start_team);
        mMatch = findViewById(R.id.match_start_match);
        mPhoto = findViewById(R.id.match_start_photo);
        findViewById(R.id.match_start_photoB).setOnClickListener(new MatchStartClickListener(this, 0));
        findViewById(R.id.match_start_startB).setOnClickListener(new MatchStartClickListener(this, 1));
        findViewById(R.id.match_start_scheduleB).setOnClickListener(new MatchStartClickListener(this, 2));
    }

    /** Loads the entered team's photo from the sync server (/photo?team=N) into the screen. */
    public void loadRobotPhoto() {
        Uri sync = Uri.parse(AllianceUtils.getSyncUrl(this));
        String team = mTeam.getText().toString().trim();
        if (sync.getScheme() == null || sync.getEncodedAuthority() == null || team.isEmpty()) {
            photoLoaded(null);
            return;
        }
        String url = sync.getScheme() + "://" + sync.getEncodedAuthority() + "/photo?team=" + Uri.encode(team);
        new Thread(() -> {
            Bitmap photo = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream()) {
                    photo = BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                // no photo
            }
            Bitmap loaded = photo;
            runOnUiThread(() -> photoLoaded(loaded));
        }).start();
    }

    void photoLoaded(Bitmap photo) {
        if (isDestroyed()) {
            return;
        }
        mPhoto.setImageBitmap(photo);
        if (photo == null) {
            Toast.makeText(this, R.string.no_photo, Toast.LENGTH_SHORT).show();
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /** A schedule tap: team and match, the scouting position (position_id 1..6) when known; the schedule closes. */
    public void setMatch(int match, int team, int positionId, boolean practice) {
        mMatch.setText(String.valueOf(match));
        mTeam.setText(String.valueOf(team));
        practicePick = practice ? team + "/" + match : null;
        String[] positions = getResources().getStringArray(R.array.positions);
        if (positionId >= 1 && positionId <= positions.length) {
            PrefsUtil.getDefaultPrefs(this).edit().putString(Prefs.POSITION, positions[positionId - 1]).apply();
        }
        Fragment schedule = getSupportFragmentManager().findFragmentByTag(ActivityUtils.SCHEDULE);
        if (schedule != null) {
            getSupportFragmentManager().beginTransaction().remove(schedule).commitNow();
        }
    }

    /** A practice pick holds while the team and match fields still hold what it filled in. */
    public boolean isPractice() {
        return (mTeam.getText() + "/" + mMatch.getText()).equals(practicePick);
    }

    @Override
    protected void onDestroy() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public String getInstructions() {
        return getString(R.string.match_start_help);
    }
}
