/*
 * Stand-in for the chart library (not served by any registry), written from its callers: one titled
 * series of (x, y) points in the order they were added.
 */
package unnamed;

import java.util.ArrayList;

public class ChartSeries {
    public final String title;
    private final ArrayList<double[]> points = new ArrayList<>();

    public ChartSeries(String title) {
        this.title = title;
    }

    public synchronized void add(double x, double y) {
        points.add(new double[] { x, y });
    }

    public synchronized void clear() {
        points.clear();
    }

    public synchronized int getItemCount() {
        return points.size();
    }

    public synchronized double getX(int index) {
        return points.get(index)[0];
    }

    public synchronized double getY(int index) {
        return points.get(index)[1];
    }
}
