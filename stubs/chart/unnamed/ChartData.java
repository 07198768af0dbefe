/*
 * Stand-in for the chart library (not served by any registry), written from its callers: the chart's
 * settings. One scale per index of the per-scale arrays (bounds, titles, label formats); a bound
 * that is not set holds the "no value" marker (Double.MAX_VALUE for a minimum, -Double.MAX_VALUE
 * for a maximum) and the chart then takes it from the data. Sizes: xLabelSize is the tick labels',
 * yLabelSize the legend's, axisLabelSize the axis titles'.
 */
package unnamed;

import android.graphics.Paint;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ChartData {
    /** The typeface family name of the chart's text. */
    public static final String DEFAULT_TYPEFACE = "serif";

    public String typefaceName;
    public boolean showLegend;
    public int textColor;
    public int axisColor;
    public boolean showXAxis;
    public boolean showYAxis;
    public boolean showGrid;
    public int gridColor;
    public float axisLabelSize;
    public boolean showLabels;
    public float xLabelSize;
    public ArrayList<ChartLabelConfig> labelConfigs;
    public boolean showYLabels;
    /** Top, left, bottom, right, in pixels. */
    public int[] margins;
    public int legendHeight;
    public String xTitle;
    public float yLabelSize;
    public int xLabelCount;
    public int yLabelCount;
    /** 1 horizontal, 2 vertical (the axes swap roles when panning). */
    public int orientation;
    public HashMap<Double, String> pointLabels;
    public LinkedHashMap<Integer, HashMap<Double, String>> pointLabelsBySeries;
    public boolean panX;
    public boolean panY;
    public boolean zoomXEnabled;
    public boolean zoomYEnabled;
    public int defaultColor;
    public LinkedHashMap<Integer, double[]> ranges;
    public float pointSize;
    public Paint.Align labelAlign;
    public float lineWidth;
    public int labelColor;
    /** The number of scales. */
    public int seriesCount;
    public String[] yTitles;
    public Paint.Align[] xLabelAligns;
    public Paint.Align[] yLabelAligns;
    public int[] axisColors;
    public int[] gridColors;
    public NumberFormat[] numberFormats;
    public double[] minX;
    public double[] maxX;
    public double[] minY;
    public double[] maxY;

    public void setMinX(double value, int scale) {
        minX[scale] = value;
    }

    public void setMaxX(double value, int scale) {
        maxX[scale] = value;
    }

    public void setMinY(double value, int scale) {
        minY[scale] = value;
    }

    public void setMaxY(double value, int scale) {
        maxY[scale] = value;
    }

    public boolean isMinXSet(int scale) {
        return minX[scale] != Double.MAX_VALUE;
    }

    public boolean isMaxXSet(int scale) {
        return maxX[scale] != -Double.MAX_VALUE;
    }

    public boolean isMinYSet(int scale) {
        return minY[scale] != Double.MAX_VALUE;
    }

    public boolean isMaxYSet(int scale) {
        return maxY[scale] != -Double.MAX_VALUE;
    }

    public boolean isPanEnabled() {
        return panX || panY;
    }

    public boolean isZoomEnabled() {
        return zoomXEnabled || zoomYEnabled;
    }
}
