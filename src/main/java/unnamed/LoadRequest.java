/*
 * One graph load: the team (id), the event name (key; null for every event) and the callback that
 * gets the filled RowEntry.
 */
package unnamed;

public final class LoadRequest {
    public DataMessage callback;
    public int id;
    public String key;
}
