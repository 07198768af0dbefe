/*
 * Stand-in for the chart library (not served by any registry), written from its callers: an XY
 * chart that marks each point with a diamond pointSize across (GraphFragment sets only point style 5,
 * the diamond).
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class PointPlot extends LineChartModel {
    public float pointSize = 3f;

    public PointPlot(ChartDataset dataset, ChartData renderer) {
        super(dataset, renderer);
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, float[] points, ChartLabelConfig config) {
        paint.setColor(config.color);
        paint.setStyle(Paint.Style.FILL);
        float s = pointSize;
        for (int i = 0; i + 1 < points.length; i += 2) {
            float x = points[i], y = points[i + 1];
            Path diamond = new Path();
            diamond.moveTo(x, y - s);
            diamond.lineTo(x + s, y);
            diamond.lineTo(x, y + s);
            diamond.lineTo(x - s, y);
            diamond.close();
            canvas.drawPath(diamond, paint);
        }
    }
}
