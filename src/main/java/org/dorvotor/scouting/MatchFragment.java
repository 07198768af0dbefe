/*
 * Base of the match pages. MatchActivity hands each page the match record with loadData and takes
 * it back with saveData; a page whose views are not displayed yet ignores both.
 */
package org.dorvotor.scouting;

import androidx.fragment.app.Fragment;

import org.valvavik.database.MatchStatsStruct;

public abstract class MatchFragment extends Fragment {

    private boolean displayed;

    public void setDisplayed(boolean displayed) {
        this.displayed = displayed;
    }

    public boolean getDisplayed() {
        return displayed;
    }

    public abstract void loadData(MatchStatsStruct data);

    public abstract void saveData(MatchStatsStruct data);
}
