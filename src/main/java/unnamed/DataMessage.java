/*
 * A small holder the data screens pass around: kind 13 holds a lookup client, kind 12 a RowEntry
 * and, run on the UI thread once the entry is filled, hands the entry to its listener. The team
 * table reads the held object as value, the graph as target.
 */
package unnamed;

public final class DataMessage implements Runnable {

    public final int kind;

    public final Object value;

    public final Object target;

    public DataMessage(int kind, Object value) {
        this.kind = kind;
        this.value = value;
        this.target = value;
    }

    @Override
    public void run() {
        if (kind == 12) {
            RowEntry entry = (RowEntry) value;
            entry.listener.onDataReceived(entry);
        }
    }
}
