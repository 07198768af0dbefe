/*
 * Stand-in for the chart library (not served by any registry), written from its callers: the zoom
 * tool of an XY chart. ZoomTouchListener.applyScale does the zooming with its fields: chart and
 * renderer (the chart and its settings), zoomRate, unzoom (true: a rate above 1 narrows the range)
 * and listeners; checkRange fills a scale's unset bounds from the last drawn range.
 */
package unnamed;

import java.util.List;

public class ScaleController extends ReceiverMenuBase {
    public final Object chart;
    public final Object renderer;
    public float zoomRate = 1f;
    public boolean unzoom;
    public List<Object> listeners;

    public ScaleController(ChartElement chart) {
        super(chart);
        this.chart = source;
        this.renderer = owner;
    }

    public void checkRange(double[] range, int scale) {
        copyStoredValues(range, scale);
    }
}
