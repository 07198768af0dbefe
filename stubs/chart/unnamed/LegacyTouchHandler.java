/*
 * Stand-in for the chart library (not served by any registry), written from its callers: the touch
 * handler for systems without multi-touch. GraphFragment makes it only below API level 7, under
 * this app's minSdk, so it holds just the fields the caller sets and ignores touches.
 */
package unnamed;

import android.graphics.RectF;
import android.view.MotionEvent;

public class LegacyTouchHandler implements TouchListener {
    public RectF zoomRect;
    public ViewHost view;
    public ChartData renderer;
    public PanHandler pan;

    @Override
    public void onTouch(MotionEvent event) {
    }
}
