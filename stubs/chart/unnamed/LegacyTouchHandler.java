/*
 * Stand-in for the chart library (not served by any registry), written from its callers: the touch
 * handler for systems without multi-touch. A drag pans (when pan is set and enabled); each move
 * redraws the view.
 */
package unnamed;

import android.graphics.RectF;
import android.view.MotionEvent;

public class LegacyTouchHandler implements TouchListener {
    public RectF zoomRect;
    public ViewHost view;
    public ChartData renderer;
    public PanHandler pan;
    private float lastX = -1, lastY = -1;

    @Override
    public void onTouch(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_MOVE && lastX >= 0) {
            if (pan != null && renderer.isPanEnabled())
                pan.pan(lastX, lastY, event.getX(), event.getY());
            lastX = event.getX();
            lastY = event.getY();
            view.invalidate();
        } else if (action == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        } else if (action == MotionEvent.ACTION_UP) {
            lastX = -1;
            lastY = -1;
        }
    }
}
