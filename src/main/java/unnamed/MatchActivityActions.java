/*
 * MatchActivity's Next button: saves the page into the match record and shows the next page;
 * leaving the auto pages asks "Continue to Tele-Op?" first; the last page saves the match.
 */
package unnamed;

import org.valvavik.yearly.MatchActivity;

public final class MatchActivityActions {

    public static void handleClick(MatchActivity activity) {
        activity.pages[activity.page].saveData(activity.record);
        if (activity.page == activity.pages.length - 1) {
            activity.saveMatch();
        } else if (activity.page == MatchActivity.TELE_PAGE - 1) {
            new ViewTaskRunnable(13, activity).run();
        } else {
            activity.showPage(activity.page + 1);
        }
    }
}
