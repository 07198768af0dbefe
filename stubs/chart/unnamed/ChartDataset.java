/*
 * Stand-in for the chart library (not served by any registry), written from its callers: the series
 * a chart draws, in legend order.
 */
package unnamed;

import java.util.List;

public class ChartDataset {
    public List<ChartSeries> series;

    public int getSeriesCount() {
        return series.size();
    }
}
