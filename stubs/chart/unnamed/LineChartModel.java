/*
 * Stand-in for the chart library (not served by any registry), written from its callers: an XY
 * chart of a dataset drawn with its settings (ChartData): grid, axes, tick labels, axis titles, the
 * series (drawSeries, per subclass) and a legend under the chart. Bounds not set in the settings
 * come from the data; draw keeps the range it used per scale in storedValues, and pixelsToValues
 * turns a point of the last drawn plot area into data values.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class LineChartModel extends ChartElement {
    public final ChartDataset dataset;
    public final ChartData renderer;
    /** Per scale: min X, max X, min Y, max Y as last drawn. */
    public final Map<Integer, double[]> storedValues = new HashMap<>();
    /** The plot area of the last draw, in pixels. */
    public final Rect plotArea = new Rect();

    protected LineChartModel(ChartDataset dataset, ChartData renderer) {
        this.dataset = dataset;
        this.renderer = renderer;
    }

    /** Draws one series' points (pixel pairs x0, y0, x1, y1, ...) in its config's colour. */
    public abstract void drawSeries(Canvas canvas, Paint paint, float[] points, ChartLabelConfig config);

    /** The range shown for a scale: the set bounds, the data's for the others. */
    public double[] getRange(int scale) {
        ChartData r = renderer;
        double[] data = { 0, 1, 0, 1 };
        boolean found = false;
        synchronized (dataset) {
            for (ChartSeries s : dataset.series) {
                for (int i = 0; i < s.getItemCount(); i++) {
                    double x = s.getX(i), y = s.getY(i);
                    if (!found) {
                        data = new double[] { x, x, y, y };
                        found = true;
                    }
                    data[0] = Math.min(data[0], x);
                    data[1] = Math.max(data[1], x);
                    data[2] = Math.min(data[2], y);
                    data[3] = Math.max(data[3], y);
                }
            }
        }
        double[] range = {
                r.isMinXSet(scale) ? r.minX[scale] : data[0],
                r.isMaxXSet(scale) ? r.maxX[scale] : data[1],
                r.isMinYSet(scale) ? r.minY[scale] : data[2],
                r.isMaxYSet(scale) ? r.maxY[scale] : data[3] };
        if (range[1] <= range[0])
            range[1] = range[0] + 1;
        if (range[3] <= range[2])
            range[3] = range[2] + 1;
        return range;
    }

    /** The data values {x, y} at a pixel of the last drawn plot area. */
    public double[] pixelsToValues(float x, float y, int scale) {
        double[] range = getRange(scale);
        double width = Math.max(plotArea.width(), 1), height = Math.max(plotArea.height(), 1);
        return new double[] {
                range[0] + (x - plotArea.left) * (range[1] - range[0]) / width,
                range[2] + (plotArea.bottom - y) * (range[3] - range[2]) / height };
    }

    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        ChartData r = renderer;
        List<ChartSeries> series = dataset.series;
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.create(r.typefaceName, Typeface.NORMAL));
        double[] range = getRange(0);
        storedValues.put(0, range.clone());
        NumberFormat format = r.numberFormats[0];

        // Legend rows: each entry is a short line with a marker, then the title.
        float legendSize = r.yLabelSize;
        paint.setTextSize(legendSize);
        float rowHeight = legendSize * 1.6f;
        int innerLeft = x + r.margins[1], innerRight = x + width - r.margins[3];
        int rows = 0;
        float cursor = innerRight;
        float[] entryX = new float[series.size()];
        int[] entryRow = new int[series.size()];
        if (r.showLegend) {
            for (int i = 0; i < series.size(); i++) {
                float w = legendSize * 4 + paint.measureText(String.valueOf(series.get(i).title));
                if (rows == 0 || cursor + w > innerRight) {
                    rows++;
                    cursor = innerLeft;
                }
                entryX[i] = cursor;
                entryRow[i] = rows - 1;
                cursor += w;
            }
        }
        float legendHeight = r.showLegend ? Math.max(r.legendHeight, rows * rowHeight) : 0;

        // Y tick labels and their width.
        double[] yTicks = ticks(range[2], range[3], r.yLabelCount);
        paint.setTextSize(r.xLabelSize);
        float yLabelWidth = 0;
        if (r.showYLabels) {
            for (double t : yTicks)
                yLabelWidth = Math.max(yLabelWidth, paint.measureText(format.format(t)));
        }
        boolean hasYTitle = r.yTitles[0] != null && !r.yTitles[0].isEmpty();
        boolean hasXTitle = r.xTitle != null && !r.xTitle.isEmpty();
        int left = (int) (innerLeft + yLabelWidth + r.xLabelSize / 2 + (hasYTitle ? r.axisLabelSize * 1.5f : 0));
        int top = y + r.margins[0];
        int bottom = (int) (y + height - r.margins[2] - legendHeight
                - (hasXTitle ? r.axisLabelSize * 1.6f : 0) - (r.showLabels ? r.xLabelSize * 1.6f : 0));
        plotArea.set(left, top, Math.max(left + 1, innerRight), Math.max(top + 1, bottom));
        Rect area = plotArea;

        // Grid and tick labels.
        double[] xTicks = ticks(range[0], range[1], r.xLabelCount);
        paint.setStrokeWidth(1);
        for (double t : xTicks) {
            float px = toX(t, range);
            if (r.showGrid) {
                paint.setColor(r.gridColors[0]);
                canvas.drawLine(px, area.top, px, area.bottom, paint);
            }
            if (r.showLabels) {
                paint.setColor(r.labelColor);
                paint.setTextAlign(r.xLabelAligns[0]);
                canvas.drawText(format.format(t), px, area.bottom + r.xLabelSize * 1.3f, paint);
            }
        }
        for (double t : yTicks) {
            float py = toY(t, range);
            if (r.showGrid) {
                paint.setColor(r.gridColors[0]);
                canvas.drawLine(area.left, py, area.right, py, paint);
            }
            if (r.showYLabels) {
                paint.setColor(r.axisColors[0]);
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(format.format(t), area.left - r.xLabelSize / 3, py + r.xLabelSize / 3, paint);
            }
        }

        // Axes and their titles.
        paint.setColor(r.axisColor);
        if (r.showXAxis)
            canvas.drawLine(area.left, area.bottom, area.right, area.bottom, paint);
        if (r.showYAxis)
            canvas.drawLine(area.left, area.top, area.left, area.bottom, paint);
        paint.setColor(r.textColor);
        paint.setTextSize(r.axisLabelSize);
        paint.setTextAlign(Paint.Align.CENTER);
        float below = area.bottom + (r.showLabels ? r.xLabelSize * 1.6f : 0);
        if (hasXTitle)
            canvas.drawText(r.xTitle, area.centerX(), below + r.axisLabelSize * 1.2f, paint);
        if (hasYTitle) {
            canvas.save();
            canvas.rotate(-90, innerLeft + r.axisLabelSize, area.centerY());
            canvas.drawText(r.yTitles[0], innerLeft + r.axisLabelSize, area.centerY(), paint);
            canvas.restore();
        }

        // The series, clipped to the plot area and room for the markers on its edges.
        canvas.save();
        float edge = r.pointSize;
        canvas.clipRect(area.left - edge, area.top - edge, area.right + edge, area.bottom + edge);
        for (int i = 0; i < series.size() && i < r.labelConfigs.size(); i++) {
            ChartSeries s = series.get(i);
            float[] points = new float[s.getItemCount() * 2];
            for (int p = 0; p < s.getItemCount(); p++) {
                points[2 * p] = toX(s.getX(p), range);
                points[2 * p + 1] = toY(s.getY(p), range);
            }
            drawSeries(canvas, paint, points, r.labelConfigs.get(i));
        }
        canvas.restore();

        // The legend.
        if (r.showLegend) {
            float legendTop = y + height - r.margins[2] - legendHeight;
            paint.setTextSize(legendSize);
            for (int i = 0; i < series.size() && i < r.labelConfigs.size(); i++) {
                float base = legendTop + entryRow[i] * rowHeight + legendSize;
                float mid = base - legendSize / 3;
                drawSeries(canvas, paint, new float[] { entryX[i], mid, entryX[i] + legendSize * 2, mid },
                        r.labelConfigs.get(i));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(r.textColor);
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(String.valueOf(series.get(i).title), entryX[i] + legendSize * 2.5f, base, paint);
            }
        }
    }

    private float toX(double value, double[] range) {
        return (float) (plotArea.left + (value - range[0]) * plotArea.width() / (range[1] - range[0]));
    }

    private float toY(double value, double[] range) {
        return (float) (plotArea.bottom - (value - range[2]) * plotArea.height() / (range[3] - range[2]));
    }

    /** About count round tick values (steps of 1, 2 or 5 times a power of ten) from min to max. */
    static double[] ticks(double min, double max, int count) {
        double rough = (max - min) / Math.max(count, 1);
        double power = Math.pow(10, Math.floor(Math.log10(rough)));
        double step = rough / power >= 5 ? 5 * power : rough / power >= 2 ? 2 * power : power;
        double first = Math.ceil(min / step) * step;
        int n = (int) Math.floor((max - first) / step + 1e-9) + 1;
        double[] ticks = new double[Math.max(n, 0)];
        for (int i = 0; i < ticks.length; i++)
            ticks[i] = first + i * step;
        return ticks;
    }
}
