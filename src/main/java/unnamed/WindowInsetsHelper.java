/*
 * Static pass-throughs to View's window-insets calls. Each is marked @DoNotInline, so the call
 * stays in its own method rather than being inlined at call sites.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.DoNotInline;

public abstract class WindowInsetsHelper {


    @DoNotInline
    public static WindowInsets dispatchInsets(View v, WindowInsets windowInsets) {
        return v.dispatchApplyWindowInsets(windowInsets);
    }

    @DoNotInline
    public static WindowInsets onApplyInsets(View v, WindowInsets windowInsets) {
        return v.onApplyWindowInsets(windowInsets);
    }

    @DoNotInline
    public static void requestInsets(View view) {
        view.requestApplyInsets();
    }

}
