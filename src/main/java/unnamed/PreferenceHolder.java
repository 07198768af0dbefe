/*
 * Holds a preference list row and caches its child views by id, so repeated lookups skip
 * findViewById. It also keeps the background and title text colors the row had when the holder was
 * made.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import org.dorvotor.scouting.R;

public final class PreferenceHolder extends BaseViewHolder {
    /**
     * Keyed by view id; an entry may hold null when the row lacks that view, and both the app's
     * and the platform's icon_frame ids are tried.
     */
    public final SparseArray<View> viewCache = new SparseArray<>(4);
    public final Drawable background;
    public ColorStateList titleColors;
    public boolean checked;
    public boolean selectable;

    public PreferenceHolder(View item) {
        super(item);

        TextView titleView = item.findViewById(android.R.id.title);
        viewCache.put(android.R.id.title, titleView);
        viewCache.put(android.R.id.summary, item.findViewById(android.R.id.summary));
        viewCache.put(android.R.id.icon, item.findViewById(android.R.id.icon));
        viewCache.put(R.id.icon_frame, item.findViewById(R.id.icon_frame));
        viewCache.put(android.R.id.icon_frame, item.findViewById(android.R.id.icon_frame));

        background = item.getBackground();

        // A row without a title leaves titleColors null.
        if (titleView != null) {
            titleColors = titleView.getTextColors();
        }
    }

    /**
     * A null cache entry counts as a miss, so ids the row lacked at construction are searched
     * again; only found views are stored.
     */
    public View findCachedView(int id) {
        View v = viewCache.get(id);
        if (v != null) return v;

        v = itemView.findViewById(id);
        if (v != null) viewCache.put(id, v);
        return v;
    }
}
