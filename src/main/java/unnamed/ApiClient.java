/*
 * Lookups over the local database that the sync fills: events, teams, the pit lookup lists and the
 * degrade states, and the format of the timestamp column.
 */
package unnamed;

public final class ApiClient {

    // --- pits (event, team and pit lookups, timestampFormat) ---


    // --- match (degrade states) ---


    // --- data screens ---

}
