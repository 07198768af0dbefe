/*
 * Stand-in for the chart library (not served by any registry), written from its callers: an XY
 * chart that joins each series' points with lines (the config's line width times lineWidthFactor)
 * and marks them with its pointPlot.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public class LinePlot extends LineChartModel {
    public PointPlot pointPlot;
    public float lineWidthFactor = 1f;

    public LinePlot(ChartDataset dataset, ChartData renderer) {
        super(dataset, renderer);
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, float[] points, ChartLabelConfig config) {
        paint.setColor(config.color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(config.lineWidth * lineWidthFactor);
        for (int i = 0; i + 3 < points.length; i += 2)
            canvas.drawLine(points[i], points[i + 1], points[i + 2], points[i + 3], paint);
        paint.setStrokeWidth(1);
        if (pointPlot != null)
            pointPlot.drawSeries(canvas, paint, points, config);
    }
}
