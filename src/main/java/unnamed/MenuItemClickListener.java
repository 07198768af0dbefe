/*
 * A pick in the schedule's team menu ("<position>:<team>") opens that team's match on the start
 * screen through MatchListFragment.showMatch.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final ItemClickHandler handler;

    public final int match;

    public final String event;

    public final boolean practice;

    public MenuItemClickListener(ItemClickHandler handler, int match, String event, boolean practice) {
        this.handler = handler;
        this.match = match;
        this.event = event;
        this.practice = practice;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // A title such as "3:1234" splits into ["3", "1234"], so parts[1] is the team 1234 and
        // parts[0] the position 3, which is why they are passed in reverse order below.
        String[] parts = item.getTitle().toString().split(":");
        // handler.target must be a MatchListFragment or this cast throws.
        MatchListFragment.showMatch((MatchListFragment) handler.target, match, event, practice,
                Integer.parseInt(parts[1]), Integer.parseInt(parts[0]));
        // Returning true reports the pick as handled.
        return true;
    }
}
