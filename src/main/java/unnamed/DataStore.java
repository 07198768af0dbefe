/*
 * The local record store: saving records, schedule queries, and asking the sync service for a sync.
 */
package unnamed;

public final class DataStore {

    // --- pits (saveRecord, getTeamList, sync) ---


    // --- data screens (getValue, getPosition) ---

}
