/*
 * A data screen that takes the answer of a background lookup, delivered on the UI thread.
 */
package unnamed;

public interface DataListener {

    void onDataReceived(RowEntry entry);
}
