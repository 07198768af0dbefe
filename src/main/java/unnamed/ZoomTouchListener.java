/*
 * Turns touch events into pan and pinch-zoom on a chart. ACTION_DOWN records the first finger.
 * ACTION_MOVE pans from that point, or, when a second point is tracked and zoom is on, scales by
 * the ratio of the current finger gap to the previous one. The axis mode depends on how steeply
 * both fingers moved. After each move the reference points advance to the current ones, and a
 * ViewTaskRunnable is posted to the owner's handler. applyScale clamps the ratio and re-centres
 * each scale's axis ranges through the ScaleController's renderer.
 */
package unnamed;

import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.Iterator;

public final class ZoomTouchListener implements TouchListener {
    public PanHandler panner;
    public ScaleController scaleController;
    /**
     * The primary finger's last point. It is -1 after ACTION_POINTER_UP, so later moves are
     * ignored until the next ACTION_DOWN.
     */
    public float downX, downY;
    /**
     * The second finger's last point. When both are negative, no second point is tracked, and
     * moves pan instead of zoom.
     */
    public float secondDownX, secondDownY;
    public RectF bounds;
    public ViewHost owner;
    public ChartData renderer;

    @Override
    public void onTouch(MotionEvent event)
    {
        RectF bounds = this.bounds;
        ViewHost view = this.owner;
        int actionCode = event.getAction();
        ChartData data = this.renderer;
        // A move is handled only when chart data exists and a primary point is recorded. After a
        // pointer goes up, both coordinates are -1 and the test fails.
        if (data != null && actionCode == MotionEvent.ACTION_MOVE && (downX >= 0 || downY >= 0)) {
            float mainX = event.getX(0), mainY = event.getY(0);

            // check for pinch zoom if second touch point exists
            if (event.getPointerCount() <= 1 ||
                    (secondDownX < 0 && secondDownY < 0) ||
                    !data.isZoomEnabled() ) {
                // not keeping track of double touch points or not pinching, so do a pan
                if (data.isPanEnabled()) {
                    panner.pan(downX, downY, mainX, mainY);
                    secondDownX = 0; secondDownY = 0; // stop secondary points
                }
            } else {
                // get relevant touch points
                float secondX = event.getX(1), secondY = event.getY(1);

                // find relative distance from original touches
                float sepX = Math.abs(mainX - secondX);
                float sepY = Math.abs(mainY - secondY);
                // The reference points are updated on every move, so the ratio is measured against
                // the previous event, not the first touch. For example, a gap of 100 that becomes
                // 105 gives 1.05.
                float originalSepX = Math.abs(downX - secondDownX);
                float originalSepY = Math.abs(downY - secondDownY);

                // get slopes of lines connecting touch points
                float slope1 = Math.abs(mainY - downY) / Math.abs(mainX - downX);
                // Each slope is the vertical over horizontal travel of one finger. In float math,
                // zero horizontal travel gives Infinity, and no travel at all gives NaN. NaN fails
                // both threshold tests and falls to the diagonal branch.
                float slope2 = Math.abs(secondY - secondDownY) / Math.abs(secondX - secondDownX);

                // total zoom is distance apart / distance apart at touch down
                if (slope1 <= 0.25 && slope2 <= 0.25) { // horizontal motion
                    // Mode 1 scales only X, mode 2 only Y, and mode 0 both, as the checks in
                    // applyScale show.
                    applyScale(1, sepX / originalSepX);
                } else if (slope1 >= 3.73 && slope2 >= 3.73) { // vertical motion
                    applyScale(2, sepY / originalSepY);
                } else { // potentially diagonal motion
                    // use the ratio along whichever axis moved more
                    float ratio = Math.abs(mainX - downX) >= Math.abs(mainY - downY) ? sepX / originalSepX : sepY / originalSepY;
                    applyScale(0, ratio);
                }
                secondDownX = secondX;
                secondDownY = secondY;
            }
            downX = mainX;
            downY = mainY;
            // The post runs on the owner's handler, after the event has been handled.
            view.handler.post(new ViewTaskRunnable(12, view));
        } else if (actionCode == MotionEvent.ACTION_DOWN) {
            downX = event.getX(0);
            downY = event.getY(0);
            if (data != null && data.isZoomEnabled() && bounds.contains(downX, downY)) {
                if (downX < bounds.left + bounds.width() / 3) {
                    // touch in the left third
                } else if (downX < bounds.left + 2f * bounds.width() / 3) {
                    // touch in the middle third
                } else {
                    // touch in the right third
                }
            }
        } else if (actionCode == MotionEvent.ACTION_UP
                || actionCode == MotionEvent.ACTION_POINTER_UP) {
            // On ACTION_POINTER_UP the primary point becomes -1, so the finger still down cannot
            // pan until a fresh ACTION_DOWN.
            downX = 0;
            downY = 0;
            secondDownX = 0;
            secondDownY = 0;
            if (actionCode == MotionEvent.ACTION_POINTER_UP) {
                downX = -1;
                downY = -1;
            }
        }
        data.getClass();
    }

    public void applyScale(int mode, float ratio) {
        // The ratio is pinned to [0.9, 1.1]. The strict test below then drops anything at either
        // bound. A ratio of 1.15 clamps to 1.1 and applies no zoom for that event.
        float scale = Math.min(Math.max(ratio, 0.9f), 1.1f);
        ScaleController controller = scaleController;
        if (controller != null && scale > 0.9 && scale < 1.1) {
            controller.zoomRate = scale;
            ChartElement chart = (ChartElement) controller.chart;
            if (chart instanceof LineChartModel) {
                int lineCount = ((ChartData) controller.renderer).seriesCount;
                for (int line = 0; line < lineCount; line++) {
                    ChartData data = (ChartData) controller.renderer;
                    double[] domainRange = {data.minX[line], data.maxX[line], data.minY[line], data.maxY[line]};
                    controller.checkRange(domainRange, line);
                    ((ChartData) controller.renderer).getClass();
                    double middleX = (domainRange[0] + domainRange[1]) / 2;
                    double middleY = (domainRange[2] + domainRange[3]) / 2;
                    double width = domainRange[1] - domainRange[0];
                    double height = domainRange[3] - domainRange[2];
                    // unzoom divides instead of multiplies. With a width of 10 and a rate of 1.05,
                    // zoom gives 10.5 and unzoom gives about 9.52.
                    boolean shouldUnzoom = controller.unzoom;
                    ChartData data2 = (ChartData) controller.renderer;
                    if (shouldUnzoom) {
                        if (data2.zoomXEnabled && (mode == 1 || mode == 0))
                            width /= controller.zoomRate;
                        if (data2.zoomYEnabled && (mode == 2 || mode == 0))
                            height /= controller.zoomRate;
                    } else {
                        if (data2.zoomXEnabled && (mode == 1 || mode == 0))
                            width *= controller.zoomRate;
                        if (data2.zoomYEnabled && (mode == 2 || mode == 0))
                            height *= controller.zoomRate;
                    }
                    data2.getClass();
                    ChartData data3 = (ChartData) controller.renderer;
                    data3.getClass();
                    // Keeps a width or height from going negative before the new bounds are set.
                    width = Math.max(width, 0);
                    height = Math.max(height, 0);
                    // The range is rebuilt around its old middle. A middle of 5 with a width of
                    // 10.5 gives a min of -0.25 and a max of 10.25.
                    if (data3.zoomXEnabled && (mode == 1 || mode == 0)) {
                        data3.setMinX(middleX - (width / 2), line);
                        data3.setMaxX(middleX + (width / 2), line);
                    }
                    if (data3.zoomYEnabled && (mode == 2 || mode == 0)) {
                        data3.setMinY(middleY - (height / 2), line);
                        data3.setMaxY(middleY + (height / 2), line);
                    }
                }
                synchronized (controller) {
                    // any registered listener is rejected
                    Iterator iterator = controller.listeners.iterator();
                    if (iterator.hasNext()) {
                        if (iterator.next() == null)
                            throw new NullPointerException();
                        throw new ClassCastException();
                    }
                }
            } else {
                // Any chart that is not a LineChartModel goes to ChartUtils.onUnsupportedChart,
                // and no axis changes.
                chart.getClass();
                ChartUtils.onUnsupportedChart();
            }
        }
    }
}
