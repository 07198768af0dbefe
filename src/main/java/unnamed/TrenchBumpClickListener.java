/*
 * Handles taps on one TrenchBumpPanel control, chosen by mode. Modes 0 to 3 toggle one of four
 * flags in the panel's MatchStatsStruct and tint or clear the matching view's background. Modes 4, 5
 * and 6, and every other value, pick trench_left, bump_left, bump_right and trench_right as paths.
 * Each click rereads panel.state, so all listeners on one panel see each other's changes. Path
 * taps move firstPath and secondPath from empty, to one path set, to both set, and each step is
 * shown in the four path views' foregrounds.
 */
package unnamed;

import android.view.View;

import org.valvavik.database.MatchStatsStruct;

public final class TrenchBumpClickListener implements View.OnClickListener {

    public final TrenchBumpPanel panel;
    /**
     * Selects the switch branch. Any value outside 0 to 6 falls to default and acts as the
     * trench_right control.
     */
    public final int mode;

    public TrenchBumpClickListener(TrenchBumpPanel panel, int mode) {

        this.mode = mode;
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        MatchStatsStruct state = panel.state;
        switch (mode) {
            case 0: {
                // The flag and the background tint are flipped together, so they stay in step only
                // while nothing else changes either one.
                state.firstFlag = !state.firstFlag;
                if (state.firstFlag)
                    panel.firstFlagView.getBackground().setColorFilter(panel.highlightColor, panel.highlightMode);
                else
                    panel.firstFlagView.getBackground().clearColorFilter();
                break;
            }
            case 1: {
                state.secondFlag = !state.secondFlag;
                if (state.secondFlag)
                    panel.secondFlagView.getBackground().setColorFilter(panel.highlightColor, panel.highlightMode);
                else
                    panel.secondFlagView.getBackground().clearColorFilter();
                break;
            }
            case 2: {
                state.thirdFlag = !state.thirdFlag;
                if (state.thirdFlag)
                    panel.thirdFlagView.getBackground().setColorFilter(panel.highlightColor, panel.highlightMode);
                else
                    panel.thirdFlagView.getBackground().clearColorFilter();
                break;
            }
            case 3: {
                // fourthFlag is an int toggled with XOR. Starting from 0 or 1 it alternates
                // between the two, and any positive value counts as highlighted.
                state.fourthFlag ^= 1;
                if (state.fourthFlag > 0)
                    panel.fourthFlagView.getBackground().setColorFilter(panel.highlightColor, panel.highlightMode);
                else
                    panel.fourthFlagView.getBackground().clearColorFilter();
                break;
            }
            // Path selection: the first tap picks the first path, the second tap picks
            // the second path, a further tap clears both.
            case 4: {
                // When both paths are set, the tap takes the reset branch below and picks nothing
                // itself.
                if (state.firstPath.isEmpty() || state.secondPath.isEmpty()) {
                    // On the first tap this also clears secondPath and the other three views'
                    // foregrounds. For example, tapping trench_left leaves firstPath
                    // "trench_left", secondPath "" and only trench_left marked.
                    if (state.firstPath.isEmpty()) {
                        panel.trenchLeftView.setForeground(panel.firstPathForeground);
                        // These literal strings are the stored path names, and the equals checks
                        // on later taps compare against them, so renaming one means changing both
                        // places.
                        state.firstPath = "trench_left";
                        state.secondPath = "";
                        panel.bumpLeftView.setForeground(null);
                        panel.bumpRightView.setForeground(null);
                        panel.trenchRightView.setForeground(null);
                    } else if (state.firstPath.equals("trench_left")) {
                        panel.trenchLeftView.setForeground(panel.repeatedPathForeground);
                        state.secondPath = "trench_left";
                    } else {
                        panel.trenchLeftView.setForeground(panel.secondPathForeground);
                        state.secondPath = "trench_left";
                    }
                } else {
                    // Reset sets both strings to empty, which the isEmpty checks treat as unset,
                    // and removes all four foregrounds so the next tap starts over.
                    state.firstPath = "";
                    state.secondPath = "";
                    panel.trenchLeftView.setForeground(null);
                    panel.bumpLeftView.setForeground(null);
                    panel.bumpRightView.setForeground(null);
                    panel.trenchRightView.setForeground(null);
                }
                break;
            }
            case 5: {
                // Same three-step selection as mode 4, with bump_left as the tapped path.
                if (state.firstPath.isEmpty() || state.secondPath.isEmpty()) {
                    if (state.firstPath.isEmpty()) {
                        panel.bumpLeftView.setForeground(panel.firstPathForeground);
                        state.firstPath = "bump_left";
                        state.secondPath = "";
                        panel.trenchLeftView.setForeground(null);
                        panel.bumpRightView.setForeground(null);
                        panel.trenchRightView.setForeground(null);
                    } else if (state.firstPath.equals("bump_left")) {
                        panel.bumpLeftView.setForeground(panel.repeatedPathForeground);
                        state.secondPath = "bump_left";
                    } else {
                        panel.bumpLeftView.setForeground(panel.secondPathForeground);
                        state.secondPath = "bump_left";
                    }
                } else {
                    state.firstPath = "";
                    state.secondPath = "";
                    panel.trenchLeftView.setForeground(null);
                    panel.bumpLeftView.setForeground(null);
                    panel.bumpRightView.setForeground(null);
                    panel.trenchRightView.setForeground(null);
                }
                break;
            }
            case 6: {
                // Same selection as mode 4, for bump_right.
                if (state.firstPath.isEmpty() || state.secondPath.isEmpty()) {
                    if (state.firstPath.isEmpty()) {
                        panel.bumpRightView.setForeground(panel.firstPathForeground);
                        state.firstPath = "bump_right";
                        state.secondPath = "";
                        panel.trenchLeftView.setForeground(null);
                        panel.bumpLeftView.setForeground(null);
                        panel.trenchRightView.setForeground(null);
                    } else if (state.firstPath.equals("bump_right")) {
                        panel.bumpRightView.setForeground(panel.repeatedPathForeground);
                        state.secondPath = "bump_right";
                    } else {
                        panel.bumpRightView.setForeground(panel.secondPathForeground);
                        state.secondPath = "bump_right";
                    }
                } else {
                    state.firstPath = "";
                    state.secondPath = "";
                    panel.trenchLeftView.setForeground(null);
                    panel.bumpLeftView.setForeground(null);
                    panel.bumpRightView.setForeground(null);
                    panel.trenchRightView.setForeground(null);
                }
                break;
            }
            default: {
                // Same selection as mode 4, for trench_right; any unlisted mode also lands here.
                if (state.firstPath.isEmpty() || state.secondPath.isEmpty()) {
                    if (state.firstPath.isEmpty()) {
                        panel.trenchRightView.setForeground(panel.firstPathForeground);
                        state.firstPath = "trench_right";
                        state.secondPath = "";
                        panel.bumpLeftView.setForeground(null);
                        panel.bumpRightView.setForeground(null);
                        panel.trenchLeftView.setForeground(null);
                    } else if (state.firstPath.equals("trench_right")) {
                        panel.trenchRightView.setForeground(panel.repeatedPathForeground);
                        state.secondPath = "trench_right";
                    } else {
                        panel.trenchRightView.setForeground(panel.secondPathForeground);
                        state.secondPath = "trench_right";
                    }
                } else {
                    state.firstPath = "";
                    state.secondPath = "";
                    panel.trenchLeftView.setForeground(null);
                    panel.bumpLeftView.setForeground(null);
                    panel.bumpRightView.setForeground(null);
                    panel.trenchRightView.setForeground(null);
                }
                break;
            }
        }
    }

}
