/*
 * Stand-in for the chart library (not served by any registry), written from its callers: anything
 * that draws itself into a rectangle of a canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class ChartElement {
    public abstract void draw(Canvas canvas, int x, int y, int width, int height, Paint paint);
}
