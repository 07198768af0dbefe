/*
 * Clears a pre-match button's highlight before the chosen one is tinted.
 */
package unnamed;

import android.widget.Button;

public final class ButtonHighlighter {

    public static void highlight(Button button) {
        button.getBackground().clearColorFilter();
    }
}
