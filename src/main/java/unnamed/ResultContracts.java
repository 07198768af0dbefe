/*
 * The activity-result contracts of the screens, chosen by kind. Kind 1 starts the given intent
 * (the settings screen) and hands back its result code and data.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

public final class ResultContracts extends ActivityResultContract<Intent, ActivityResult> {

    public final int kind;

    public ResultContracts(int kind) {
        this.kind = kind;
    }

    @Override
    public final Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public final ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
