/*
 * Stand-in for the chart library (not served by any registry), written from its callers: what the
 * chart view hands its touch events to.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchListener {
    void onTouch(MotionEvent event);
}
