/*
 * Serializable holder of chart label settings: colour, line width, size, counts, bounds, a label list and a
 * Paint alignment. It has no behaviour of its own.
 */
package unnamed;

import android.graphics.Paint;

import java.io.Serializable;
import java.util.ArrayList;

public final class ChartLabelConfig implements Serializable
{
    public int labelSize;
    public int color;
    public float minX;
    public float lineWidth;
    public float minY;
    public float maxY;

    public ArrayList labels;

    public Paint.Align align;
    public int labelCount;
}
