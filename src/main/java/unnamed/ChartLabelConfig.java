/*
 * Serializable holder of chart label settings: size, counts, X and Y bounds, a label list and a
 * Paint alignment. It has no behaviour of its own.
 */
package unnamed;

import android.graphics.Paint;

import java.io.Serializable;
import java.util.ArrayList;

public final class ChartLabelConfig implements Serializable
{
    public int labelSize;
    public int pointCount;
    public float minX;
    public float maxX;
    public float minY;
    public float maxY;

    public ArrayList labels;

    public Paint.Align align;
    public int labelCount;
}
