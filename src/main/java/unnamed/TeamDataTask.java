/*
 * Runs team-table requests off the UI thread: the client fills each request's RowEntry, then the
 * callbacks run on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;

public final class TeamDataTask extends AsyncTask<TeamDataQuery, Void, TeamDataQuery[]> {

    public final TeamDataClient client;

    public TeamDataTask(TeamDataClient client) {
        this.client = client;
    }

    @Override
    protected TeamDataQuery[] doInBackground(TeamDataQuery... queries) {
        for (TeamDataQuery query : queries) {
            ((RowEntry) query.callback.value).results = client.getAverages(query.teamNumber);
        }
        return queries;
    }

    @Override
    protected void onPostExecute(TeamDataQuery[] queries) {
        for (TeamDataQuery query : queries) {
            query.callback.run();
        }
    }
}
