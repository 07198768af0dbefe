/*
 * The data screens' first page: the events that have matches; a tap opens the event's matches
 * (ItemClickHandler 1).
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class EventListFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        List<String> events = new ArrayList<>();
        // Holding DatabaseHolder.lock keeps this open, read and close of the shared helper from
        // interleaving with other code that takes the same lock.
        synchronized (DatabaseHolder.lock) {
            // If anything in the read throws, events stays the empty list, so the screen shows no
            // rows instead of failing.
            try {
                events = ApiClient.getEventNames(DatabaseHolder.helper.getReadableDatabase());
            } catch (Exception e) {
                // no events
            } finally {
                // The helper is closed in finally, so it is closed after a failed read too.
                DatabaseHolder.helper.close();
            }
        }
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, events));
        listView.setOnItemClickListener(new ItemClickHandler(1, this));
        return rootView;
    }
}
