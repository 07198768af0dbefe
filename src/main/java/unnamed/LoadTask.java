/*
 * Loads the graph's values off the UI thread: fills each request's RowEntry (seriesByKey and type)
 * from the DataLoader, then runs the request's callback on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;

public final class LoadTask extends AsyncTask<LoadRequest, Void, LoadRequest[]> {
    private final DataLoader loader;

    public LoadTask(DataLoader loader) {
        this.loader = loader;
    }

    @Override
    protected LoadRequest[] doInBackground(LoadRequest... requests) {
        for (LoadRequest request : requests) {
            RowEntry entry = (RowEntry) request.callback.target;
            try {
                entry.seriesByKey = loader.load(request.id, request.key);
                entry.type = TeamData.LOADED;
            } catch (RuntimeException e) {
                entry.type = TeamData.FAILED;
            }
        }
        return requests;
    }

    @Override
    protected void onPostExecute(LoadRequest[] requests) {
        for (LoadRequest request : requests)
            request.callback.run();
    }
}
