/*
 * Base of the scouting screens: an options menu with Help, which shows getInstructions(), and
 * Settings, which opens the settings screen through getResultLauncher().
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import org.dorvotor.scouting.R;
import org.dorvotor.scouting.SettingsActivity;

/**
 * Each screen supplies only its help text. onCreateOptionsMenu adds two items whose ids
 * onOptionsItemSelected routes, and Settings goes through the overridable getResultLauncher, so a
 * subclass may hand back a different launcher.
 */
public abstract class BaseActivity extends AppCompatActivity {

    static final int MENU_HELP = 1;

    static final int MENU_SETTINGS = 2;

    public final DataStore dataStore = new DataStore();

    public abstract String getInstructions();

    /**
     * A field initializer registers the launcher during construction, because AndroidX requires
     * registration before the activity is STARTED. Any result goes to ResultCallbacks of kind 15.
     */
    final ActivityResultLauncher settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ResultCallbacks(15));

    public ActivityResultLauncher getResultLauncher() {
        return settingsLauncher;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_HELP, Menu.NONE, R.string.help);
        menu.add(Menu.NONE, MENU_SETTINGS, Menu.NONE, R.string.settings);
        // Returning true is what makes the menu display.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_HELP) {
            // A positive button with a null listener only dismisses the dialog.
            new AlertDialog.Builder(this).setTitle(R.string.help).setMessage(getInstructions())
                    .setPositiveButton(R.string.ok, null).show();
            return true;
        }
        if (item.getItemId() == MENU_SETTINGS) {
            getResultLauncher().launch(new Intent(this, SettingsActivity.class));
            return true;
        }
        // Any other item id goes to the inherited handler.
        return super.onOptionsItemSelected(item);
    }
}
