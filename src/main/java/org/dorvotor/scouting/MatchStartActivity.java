/*
 * The start of match scouting: team and match number (typed, or tapped in the current event's
 * schedule), the scouting position, the team's robot photo from the sync server, and Start, which
 * opens MatchActivity. When a match is saved the screen is ready for the next one.
 */
package org.dorvotor.scouting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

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

    public TextView mPosition;

    /** Whether the match came from the schedule's practice matches. */
    public boolean practice;

    RequestQueue queue;

    public final ActivityResultLauncher<Intent> mMatchLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) {
                    String match = mMatch.getText().toString().trim();
                    mMatch.setText(TextUtils.isDigitsOnly(match) && !match.isEmpty()
                            ? String.valueOf(Integer.parseInt(match) + 1) : "");
                    mTeam.setText("");
                    mPhoto.setImageDrawable(null);
                }
            });

    final ActivityResultLauncher settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> showPosition());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_start);
        mTeam = findViewById(R.id.match_start_team);
        mMatch = findViewById(R.id.match_start_match);
        mPhoto = findViewById(R.id.match_start_photo);
        mPosition = findViewById(R.id.match_start_position);
        findViewById(R.id.match_start_photoB).setOnClickListener(new MatchStartClickListener(this, 0));
        findViewById(R.id.match_start_startB).setOnClickListener(new MatchStartClickListener(this, 1));
        findViewById(R.id.match_start_scheduleB).setOnClickListener(new MatchStartClickListener(this, 2));
        showPosition();
    }

    void showPosition() {
        mPosition.setText(getString(R.string.position_label, AllianceUtils.getAlliance(this)));
    }

    /** Loads the entered team's photo from the sync server (/photo?team=N) into the screen. */
    public void loadRobotPhoto() {
        Uri sync = Uri.parse(AllianceUtils.getSyncUrl(this));
        String team = mTeam.getText().toString().trim();
        if (sync.getScheme() == null || sync.getEncodedAuthority() == null || team.isEmpty()) {
            photoLoaded(null);
            return;
        }
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        queue.add(new ImageRequest(sync.getScheme() + "://" + sync.getEncodedAuthority() + "/photo?team=" + Uri.encode(team),
                this::photoLoaded, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.RGB_565, error -> photoLoaded(null)));
    }

    void photoLoaded(Bitmap photo) {
        mPhoto.setImageBitmap(photo);
        if (photo == null) {
            Toast.makeText(this, R.string.no_photo, Toast.LENGTH_SHORT).show();
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /** A schedule tap: team and match, the scouting position when known, and the schedule closes. */
    public void setMatch(int match, int team, String position, boolean practice) {
        mMatch.setText(String.valueOf(match));
        mTeam.setText(String.valueOf(team));
        this.practice = practice;
        String[] positions = getResources().getStringArray(R.array.positions);
        if (TextUtils.isDigitsOnly(position) && !position.isEmpty()) {
            int id = Integer.parseInt(position);
            position = id >= 1 && id <= positions.length ? positions[id - 1] : null;
        }
        if (java.util.Arrays.asList(positions).contains(position)) {
            PrefsUtil.getDefaultPrefs(this).edit().putString(Prefs.POSITION, position).apply();
            showPosition();
        }
        Fragment schedule = getSupportFragmentManager().findFragmentByTag(ActivityUtils.SCHEDULE);
        if (schedule != null) {
            getSupportFragmentManager().beginTransaction().remove(schedule).commitNow();
        }
    }

    @Override
    protected void onDestroy() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

    @Override
    public String getInstructions() {
        return getString(R.string.match_start_help);
    }

    @Override
    public ActivityResultLauncher getResultLauncher() {
        return settingsLauncher;
    }
}
