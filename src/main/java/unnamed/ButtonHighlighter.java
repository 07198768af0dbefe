/*
 * Clears a pre-match button's highlight before the chosen one is tinted.
 */
package unnamed;

import android.widget.Button;

public final class ButtonHighlighter {

    public static void clearHighlight(Button button) {
        button.getBackground().clearColorFilter();
    }
}
