/*
 * Stand-in for the chart library (not served by any registry), written from its callers: the view
 * that shows a chart. onDraw draws the chart over the whole view and keeps the plot area in
 * zoomRect; touches go to touchHandler. Redraws are posted on handler.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class ViewHost extends View {
    public Rect bounds;
    public RectF zoomRect;
    public Paint paint;
    public LineChartModel chart;
    public Handler handler;
    public ChartData renderer;
    public TouchListener touchHandler;

    public ViewHost(Context context) {
        super(context);
    }

    public RectF getZoomRectangle() {
        return zoomRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bounds.set(0, 0, getWidth(), getHeight());
        chart.draw(canvas, bounds.left, bounds.top, bounds.width(), bounds.height(), paint);
        zoomRect.set(chart.plotArea);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchHandler == null)
            return super.onTouchEvent(event);
        touchHandler.onTouch(event);
        return true;
    }
}
