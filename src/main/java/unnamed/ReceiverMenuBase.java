/*
 * The chart tools' base: source is the chart a tool works on and owner its settings.
 * copyStoredValues fills the bounds the settings leave unset from the range the chart last drew.
 */
package unnamed;

public abstract class ReceiverMenuBase {

    /**
     * The chart (a ChartElement) and, for a line chart, its settings (ChartData).
     */
    public Object source, owner;

    public ReceiverMenuBase(ChartElement chartElement) {
        source = chartElement;
        // For any other ChartElement, owner stays null.
        if (chartElement instanceof LineChartModel) {
            owner = ((LineChartModel) chartElement).renderer;
        }
    }

    /**
     * Fills array[0..3] with min X, max X, min Y and max Y from the stored values at index, but
     * only for bounds chartData does not already have set, and records each one back into
     * chartData. Slots for bounds already set are left as they were. The array must have at least
     * four elements, and nothing happens when no values are stored at that index.
     */
    public void copyStoredValues(double[] array, int index) {
        ChartData chartData = (ChartData) owner;
        ChartElement chartElement = (ChartElement) source;
        double[] values;
        if (chartElement instanceof LineChartModel && (values = (double[]) ((LineChartModel) chartElement).storedValues.get(index)) != null) {
            if (!chartData.isMinXSet(index)) {
                array[0] = values[0];
                chartData.setMinX(array[0], index);
            }
            if (!chartData.isMaxXSet(index)) {
                array[1] = values[1];
                chartData.setMaxX(array[1], index);
            }
            if (!chartData.isMinYSet(index)) {
                array[2] = values[2];
                chartData.setMinY(array[2], index);
            }
            if (!chartData.isMaxYSet(index)) {
                array[3] = values[3];
                chartData.setMaxY(array[3], index);
            }
        }
    }
}
