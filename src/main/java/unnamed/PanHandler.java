/*
 * Shifts a line chart's visible bounds to follow a drag. For each scale it converts the old and
 * new touch points to data values and moves each axis range by the difference. Orientation 2 swaps
 * the axes, and after updating, pan throws if pending holds any entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class PanHandler extends ReceiverMenuBase {
	/**
	 * Checked at the end of pan; nothing in this class adds to it.
	 */
	public final ArrayList pending;

	public PanHandler(final ChartElement source) {
		super(source);
		pending = new ArrayList<>();
	}

	public final void pan(final float oldX, final float oldY, final float newX,
			final float newY) {
		ChartElement chart = (ChartElement) source;
		if (chart instanceof LineChartModel) {
			// The owner is read as ChartData; seriesCount is the number of scales to move, which
			// is 1 as GraphFragment sets it.
			int seriesCount = ((ChartData)owner).seriesCount;
			LineChartModel model = (LineChartModel)chart;
			for (int i = 0; i < seriesCount; ++i) {
				ChartData settings = (ChartData)owner;
				double[] reduced = {settings.minX[i],
						settings.maxX[i], settings.minY[i], settings.maxY[i]};
				double[] ranges = model.storedValues.get(i);
				copyStoredValues(reduced, i);
				double[] oldC = model.pixelsToValues(oldX, oldY, i);
				double[] newC = model.pixelsToValues(newX, newY, i);
				// The shift is old minus new: points that map to x 5 and then 3 give changeX 2,
				// moving [0,10] to [2,12].
				double changeX = oldC[0] - newC[0];
				double changeY = oldC[1] - newC[1];
				// Ratio is the x span over the y span, e.g. 10/5 = 2, so orientation 2 turns
				// changeX 4 and changeY 1 into changeX -2 and changeY 2.
				double ratio = Math.abs(reduced[1] - reduced[0])
						/ Math.abs(reduced[3] - reduced[2]);
				ChartData data = (ChartData) owner;
				// orientation 2 swaps the roles of the two axes
				if (data != null && data.orientation == 2) {
					double temp = changeX / ratio;
					changeX = -changeY * ratio;
					changeY = temp;
				}
				// Min and max move by the same amount, so the span is unchanged.
				if (data.panX) {
					double minX = reduced[0] + changeX;
					double maxX = reduced[1] + changeX;
					data.setMinX(minX, i);
					data.setMaxX(maxX, i);
				}
				data = (ChartData)owner;
				if (data.panY) {
					double minY = reduced[2] + changeY;
					double maxY = reduced[3] + changeY;
					data.setMinY(minY, i);
					data.setMaxY(maxY, i);
				}
			}
			synchronized (this) {
				// registered entries cannot be dispatched
				Iterator iterator = pending.iterator();
				if (iterator.hasNext()) {
					if (iterator.next() == null) {
						throw new NullPointerException();
					}
					throw new ClassCastException();
				}
			}
		} else {
			ChartUtils.failCast();
		}
	}
}
