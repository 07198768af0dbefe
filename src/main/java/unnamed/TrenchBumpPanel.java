/*
 * The trench/bump page of the auto phase: four flag toggles and the four paths trench left, bump
 * left, bump right, trench right, each driven by a TrenchBumpClickListener (modes 0-3 the flags,
 * 4-7 the paths). The listeners edit state; loadData repaints from it, saveData copies it out.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.res.ResourcesCompat;

import org.dorvotor.scouting.MatchFragment;
import org.dorvotor.scouting.R;
import org.valvavik.database.MatchStatsStruct;

/**
 * Order matters: onViewCreated binds the views and calls setDisplayed(true); until then loadData
 * only stores values and saveData writes nothing.
 */
public class TrenchBumpPanel extends MatchFragment {

    /**
     * Working copy the listeners edit; it is created with the fragment, not in onViewCreated, so
     * it outlives a recreated view.
     */
    public final MatchStatsStruct state = new MatchStatsStruct();
    /**
     * MULTIPLY blends the half-green color into each background instead of replacing it.
     */
    public final PorterDuff.Mode highlightMode = PorterDuff.Mode.MULTIPLY;
    public int highlightColor;
    public View firstFlagView;
    public View secondFlagView;
    public View thirdFlagView;
    public View fourthFlagView;
    public FrameLayout trenchLeftView;
    public FrameLayout bumpLeftView;
    public FrameLayout bumpRightView;
    public FrameLayout trenchRightView;
    /**
     * Path overlays: first marks the first path, second the second, repeated a view chosen as
     * both.
     */
    public Drawable firstPathForeground;
    public Drawable secondPathForeground;
    public Drawable repeatedPathForeground;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        return inflater.inflate(R.layout.fragment_match_trench_bump, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        highlightColor = ResourcesCompat.getColor(getResources(), R.color.halfgreen, null);
        firstPathForeground = ResourcesCompat.getDrawable(getResources(), R.drawable.path_first, null);
        secondPathForeground = ResourcesCompat.getDrawable(getResources(), R.drawable.path_second, null);
        repeatedPathForeground = ResourcesCompat.getDrawable(getResources(), R.drawable.path_repeated, null);
        // Array order fixes each listener's mode: indices 0 to 3 are the flags, 4 to 7 the paths
        // in trench left, bump left, bump right, trench right order, so reordering entries rewires
        // the buttons; the assignments inside also fill the view fields.
        View[] views = {
                firstFlagView = view.findViewById(R.id.auto_flag_1),
                secondFlagView = view.findViewById(R.id.auto_flag_2),
                thirdFlagView = view.findViewById(R.id.auto_flag_3),
                fourthFlagView = view.findViewById(R.id.auto_flag_4),
                trenchLeftView = view.findViewById(R.id.path_trench_left),
                bumpLeftView = view.findViewById(R.id.path_bump_left),
                bumpRightView = view.findViewById(R.id.path_bump_right),
                trenchRightView = view.findViewById(R.id.path_trench_right)};
        for (int mode = 0; mode < views.length; mode++) {
            views[mode].setOnClickListener(new TrenchBumpClickListener(this, mode));
        }
        setDisplayed(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Passes its own state, so this only repaints from what the listeners last set.
        loadData(state);
    }

    @Override
    public final void loadData(MatchStatsStruct data) {
        // Copied before the view check, so data given while hidden or before the view exists is
        // kept and painted later.
        state.copyFrom(data);
        if (getView() == null || !getDisplayed()) {
            return;
        }
        tint(firstFlagView, state.firstFlag);
        tint(secondFlagView, state.secondFlag);
        tint(thirdFlagView, state.thirdFlag);
        // fourthFlag is numeric, so any count above 0 lights it.
        tint(fourthFlagView, state.fourthFlag > 0);
        FrameLayout first = pathView(state.firstPath);
        FrameLayout second = pathView(state.secondPath);
        // Example: firstPath and secondPath both bump_left give bumpLeft the repeated overlay;
        // firstPath trench_left and secondPath bump_right give trenchLeft the first, bumpRight the
        // second, and clear the other two. A path string outside the four names maps to null and
        // marks no view.
        for (FrameLayout path : new FrameLayout[] {trenchLeftView, bumpLeftView, bumpRightView, trenchRightView}) {
            path.setForeground(path == second ? (second == first ? repeatedPathForeground : secondPathForeground)
                    : path == first ? firstPathForeground : null);
        }
    }

    @Override
    public final void saveData(MatchStatsStruct data) {
        // While hidden, data keeps its values instead of taking this page's.
        if (getView() == null || !getDisplayed()) {
            return;
        }
        data.firstFlag = state.firstFlag;
        data.secondFlag = state.secondFlag;
        data.thirdFlag = state.thirdFlag;
        data.fourthFlag = state.fourthFlag;
        data.firstPath = state.firstPath;
        data.secondPath = state.secondPath;
    }

    /**
     * Clearing the filter restores the plain background, so a flag turned off loses its highlight.
     */
    private void tint(View view, boolean on) {
        if (on) {
            view.getBackground().setColorFilter(highlightColor, highlightMode);
        } else {
            view.getBackground().clearColorFilter();
        }
    }

    private FrameLayout pathView(String path) {
        switch (path) {
            case "trench_left":
                return trenchLeftView;
            case "bump_left":
                return bumpLeftView;
            case "bump_right":
                return bumpRightView;
            case "trench_right":
                return trenchRightView;
            default:
                return null;
        }
    }
}
