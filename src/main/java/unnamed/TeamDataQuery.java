/*
 * One team-table request: the team, the event filter and the callback that gets the answer.
 */
package unnamed;

public final class TeamDataQuery {

    public DataMessage callback;

    public int teamNumber;

    public String filterKey;
}
