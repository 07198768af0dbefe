/*
 * The activity-result callbacks of the screens, chosen by kind. Kind 15 takes the settings
 * screen's result; the screens read the settings where they use them, so it has nothing to do.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ResultCallbacks implements ActivityResultCallback<ActivityResult> {

    public final int kind;

    public ResultCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // kind 15: the settings are read again when the screen resumes.
    }
}
