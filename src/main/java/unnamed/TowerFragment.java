/*
 * Runs the tower climb screen of a match. It shows a 3×3 grid of level and side buttons plus
 * inside and outside depth buttons, and images chosen by alliance colour. The shared record
 * keeps the climb as two level numbers and one position string. The fragment spreads these into
 * its own side, depth and level fields: loadData decodes the string into those fields, saveData
 * encodes them back, and updateButtons colours the buttons from them. onPause saves into
 * matchState and onResume reloads from it. Both depend on onViewCreated having set the view and
 * the displayed flag; until then they only copy state.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import org.dorvotor.scouting.MatchFragment;
import org.valvavik.database.MatchStatsStruct;
import org.valvavik.yearly.MatchActivity;

public class TowerFragment extends MatchFragment {
    public int yellowColor;
    public int greenColor;
    public int redColor;
    public int clearColor;
    /**
     * The fragment's own copy of the shared state. loadData copies into it, and saveData writes
     * the edited fields back into it before passing them to the caller's state.
     */
    public final MatchStatsStruct matchState = new MatchStatsStruct();
    public final PorterDuff.Mode filterMode = PorterDuff.Mode.MULTIPLY;
    public ImageView towerFront = null;
    public ImageView towerTop = null;
    public Button tower3Left = null;
    public Button tower3Center = null;
    public Button tower3Right = null;
    public Button tower2Left = null;
    public Button tower2Center = null;
    public Button tower2Right = null;
    public Button tower1Left = null;
    public Button tower1Center = null;
    public Button tower1Right = null;
    public Button towerInside = null;
    public Button towerOutside = null;
    /**
     * Holds the grid in row order 3, 2, 1, each row left, center, right, as filled in
     * onViewCreated. updateButtons walks it to paint every grid button.
     */
    public final Button[] levelButtons = new Button[9];
    /**
     * In the switches below, ordinals 1, 2 and 3 of these values are treated as the left, center
     * and right sides.
     */
    public TowerLevel climbSide;
    public TowerLevel autoClimbSide;
    public TowerLevel climbDepth;
    /**
     * A level of 0 means no climb, and 1 to 3 pick a grid row.
     */
    public int autoClimbLevel;
    public int climbLevel;

    public TowerFragment() {
        // With every side and depth set to NONE, the first updateButtons call clears all buttons.
        TowerLevel towerLevel = TowerLevel.NONE;
        this.climbSide = towerLevel;
        this.autoClimbSide = towerLevel;
        this.climbDepth = towerLevel;
        this.autoClimbLevel = 0;
        this.climbLevel = 0;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Writes the current button fields into matchState so the state outlives the paused view.
        saveData(this.matchState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads from matchState, which redecodes the position and repaints the buttons.
        loadData(this.matchState);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Resources resources = getResources();
        // These colours are read once here and reused by every updateButtons call.
        this.greenColor = resources.getColor(org.dorvotor.scouting.R.color.halfgreen, null);
        this.yellowColor = getResources().getColor(org.dorvotor.scouting.R.color.halfyellow, null);
        this.redColor = getResources().getColor(org.dorvotor.scouting.R.color.halfred, null);
        this.clearColor = getResources().getColor(org.dorvotor.scouting.R.color.clear, null);
        this.towerFront = (ImageView) view.findViewById(org.dorvotor.scouting.R.id.tower_front);
        this.towerTop = (ImageView) view.findViewById(org.dorvotor.scouting.R.id.tower_top);
        this.tower3Left = (Button) view.findViewById(org.dorvotor.scouting.R.id.tower_3_left);
        this.tower3Center = (Button) view.findViewById(org.dorvotor.scouting.R.id.tower_3_center);
        this.tower3Right = (Button) view.findViewById(org.dorvotor.scouting.R.id.tower_3_right);
        this.tower2Left = (Button) view.findViewById(org.dorvotor.scouting.R.id.tower_2_left);
        this.tower2Center = (Button) view.findViewById(org.dorvotor.scouting.R.id.tower_2_center);
        this.tower2Right = (Button) view.findViewById(org.dorvotor.scouting.R.id.tower_2_right);
        this.tower1Left = (Button) view.findViewById(org.dorvotor.scouting.R.id.tower_1_left);
        this.tower1Center = (Button) view.findViewById(org.dorvotor.scouting.R.id.tower_1_center);
        this.tower1Right = (Button) view.findViewById(org.dorvotor.scouting.R.id.tower_1_right);
        this.towerInside = (Button) view.findViewById(org.dorvotor.scouting.R.id.tower_inside);
        Button button = (Button) view.findViewById(org.dorvotor.scouting.R.id.tower_outside);
        this.towerOutside = button;
        // levelButtons must be filled before any updateButtons call, or its loop dereferences null
        // entries.
        Button[] buttonArr = this.levelButtons;
        buttonArr[0] = this.tower3Left;
        buttonArr[1] = this.tower3Center;
        buttonArr[2] = this.tower3Right;
        buttonArr[3] = this.tower2Left;
        buttonArr[4] = this.tower2Center;
        buttonArr[5] = this.tower2Right;
        buttonArr[6] = this.tower1Left;
        buttonArr[7] = this.tower1Center;
        buttonArr[8] = this.tower1Right;
        // The displayed flag is set before the host check, so without a host the views are bound
        // but no click listeners are attached.
        setDisplayed(true);
        if (getActivity() == null) {
            return;
        }
        // A single baseAction instance is shared by all nine grid listeners, while each listener
        // gets its own five action objects.
        TowerActions baseAction = new TowerActions(this, 0);
        this.tower3Left.setOnClickListener(new TowerButtonListener(3, TowerLevel.LEFT, baseAction, new TowerActions(this, 2), new TowerActions(this, 14), new TowerActions(this, 26), new MoreTowerActions(this, 4), new MoreTowerActions(this, 5)));
        this.tower3Center.setOnClickListener(new TowerButtonListener(3, TowerLevel.CENTER, baseAction, new MoreTowerActions(this, 6), new MoreTowerActions(this, 7), new MoreTowerActions(this, 8), new MoreTowerActions(this, 9), new TowerActions(this, 11)));
        this.tower3Right.setOnClickListener(new TowerButtonListener(3, TowerLevel.RIGHT, baseAction, new TowerActions(this, 22), new MoreTowerActions(this, 3), new MoreTowerActions(this, 10), new MoreTowerActions(this, 11), new MoreTowerActions(this, 12)));
        this.tower2Left.setOnClickListener(new TowerButtonListener(2, TowerLevel.LEFT, baseAction, new MoreTowerActions(this, 13), new MoreTowerActions(this, 14), new MoreTowerActions(this, 15), new TowerActions(this, 1), new TowerActions(this, 3)));
        this.tower2Center.setOnClickListener(new TowerButtonListener(2, TowerLevel.CENTER, baseAction, new TowerActions(this, 4), new TowerActions(this, 5), new TowerActions(this, 6), new TowerActions(this, 7), new TowerActions(this, 8)));
        this.tower2Right.setOnClickListener(new TowerButtonListener(2, TowerLevel.RIGHT, baseAction, new TowerActions(this, 9), new TowerActions(this, 10), new TowerActions(this, 12), new TowerActions(this, 13), new TowerActions(this, 15)));
        this.tower1Left.setOnClickListener(new TowerButtonListener(1, TowerLevel.LEFT, baseAction, new TowerActions(this, 16), new TowerActions(this, 17), new TowerActions(this, 18), new TowerActions(this, 19), new TowerActions(this, 20)));
        this.tower1Center.setOnClickListener(new TowerButtonListener(1, TowerLevel.CENTER, baseAction, new TowerActions(this, 21), new TowerActions(this, 23), new TowerActions(this, 24), new TowerActions(this, 25), new TowerActions(this, 27)));
        this.tower1Right.setOnClickListener(new TowerButtonListener(1, TowerLevel.RIGHT, baseAction, new TowerActions(this, 28), new TowerActions(this, 29), new MoreTowerActions(this, 0), new MoreTowerActions(this, 1), new MoreTowerActions(this, 2)));
        // The inside button gets code 0 and the outside button gets code 1.
        this.towerInside.setOnClickListener(new TowerDepthClickListener(this, 0));
        button.setOnClickListener(new TowerDepthClickListener(this, 1));
    }

    @Override
    public final void loadData(MatchStatsStruct state) {
        MatchStatsStruct towerState = this.matchState;
        // The incoming state is always copied first. Decoding only runs once the view exists, and
        // otherwise waits for a later call such as onResume.
        towerState.copyFrom(state);
        if (getView() != null && getDisplayed()) {
            FragmentActivity activity = getActivity();
            // Any alliance string containing "Blue" selects the blue images. Everything else,
            // including red, selects the red images.
            boolean isBlue = (activity instanceof MatchActivity ? ((MatchActivity) activity).getPosition() : AllianceUtils.getPosition(activity)).contains("Blue");
            if (isBlue) {
                this.towerFront.setImageResource(org.dorvotor.scouting.R.drawable.blue_tower_front);
                this.towerTop.setImageResource(org.dorvotor.scouting.R.drawable.blue_tower_top);
            } else {
                this.towerFront.setImageResource(org.dorvotor.scouting.R.drawable.red_tower_front);
                this.towerTop.setImageResource(org.dorvotor.scouting.R.drawable.red_tower_top);
            }
            if (getActivity() == null) {
                return;
            }
            this.autoClimbLevel = towerState.autoClimbLevel;
            this.climbLevel = towerState.climbLevel;
            int index = -1;
            // Maps each known position string to a case index. Any other string leaves index at
            // -1.
            switch (towerState.climbPosition) {
                case "tower_right":
                    index = 0;
                    break;
                case "tower_center":
                    index = 1;
                    break;
                case "tower_inside_left":
                    index = 2;
                    break;
                case "tower_left":
                    index = 3;
                    break;
                case "tower_inside_center":
                    index = 4;
                    break;
                case "tower_inside_right":
                    index = 5;
                    break;
            }
            // The state keeps one position, so the final side and the auto side both get the same
            // side. The depth is OUTSIDE for plain positions and INSIDE for the inside_ positions.
            switch (index) {
                case 0:
                    this.climbSide = TowerLevel.RIGHT;
                    this.autoClimbSide = TowerLevel.RIGHT;
                    this.climbDepth = TowerLevel.OUTSIDE;
                    break;
                case 1:
                    this.climbSide = TowerLevel.CENTER;
                    this.autoClimbSide = TowerLevel.CENTER;
                    this.climbDepth = TowerLevel.OUTSIDE;
                    break;
                case 2:
                    this.climbSide = TowerLevel.LEFT;
                    this.autoClimbSide = TowerLevel.LEFT;
                    this.climbDepth = TowerLevel.INSIDE;
                    break;
                case 3:
                    this.climbSide = TowerLevel.LEFT;
                    this.autoClimbSide = TowerLevel.LEFT;
                    this.climbDepth = TowerLevel.OUTSIDE;
                    break;
                case 4:
                    this.climbSide = TowerLevel.CENTER;
                    this.autoClimbSide = TowerLevel.CENTER;
                    this.climbDepth = TowerLevel.INSIDE;
                    break;
                case 5:
                    this.climbSide = TowerLevel.RIGHT;
                    this.autoClimbSide = TowerLevel.RIGHT;
                    this.climbDepth = TowerLevel.INSIDE;
                    break;
                default:
                    // An unknown or empty position resets only climbSide, so autoClimbSide and
                    // climbDepth keep whatever values they had before.
                    this.climbSide = TowerLevel.NONE;
                    break;
            }
            // A level of 0 overrides the decoded side, so no button in the grid can be marked
            // without a level.
            if (this.autoClimbLevel == 0) {
                this.autoClimbSide = TowerLevel.NONE;
            }
            if (this.climbLevel == 0) {
                this.climbSide = TowerLevel.NONE;
            }
            updateButtons();
        }
    }

    @Override
    public final void saveData(MatchStatsStruct towerState) {
        // Without a ready view nothing is written, and neither matchState nor the caller's state
        // changes.
        if (getView() != null && getDisplayed()) {
            MatchStatsStruct towerState2 = this.matchState;
            towerState2.climbLevel = this.climbLevel;
            towerState2.autoClimbLevel = this.autoClimbLevel;
            // Only climbSide and climbDepth make up the position, and autoClimbSide is never
            // saved. For example, climbSide RIGHT with depth INSIDE gives "tower_inside_right",
            // which loadData decodes back to RIGHT and INSIDE.
            switch (this.climbSide.ordinal()) {
                case 1:
                    if (this.climbDepth == TowerLevel.INSIDE) {
                        towerState2.climbPosition = "tower_inside_left";
                    } else if (this.climbDepth == TowerLevel.OUTSIDE) {
                        towerState2.climbPosition = "tower_left";
                    } else {
                        // A side with no depth saves an empty position, and loadData reads
                        // that back as side NONE.
                        towerState2.climbPosition = "";
                    }
                    break;
                case 2:
                    if (this.climbDepth == TowerLevel.INSIDE) {
                        towerState2.climbPosition = "tower_inside_center";
                    } else if (this.climbDepth == TowerLevel.OUTSIDE) {
                        towerState2.climbPosition = "tower_center";
                    } else {
                        towerState2.climbPosition = "";
                    }
                    break;
                case 3:
                    if (this.climbDepth == TowerLevel.INSIDE) {
                        towerState2.climbPosition = "tower_inside_right";
                    } else if (this.climbDepth == TowerLevel.OUTSIDE) {
                        towerState2.climbPosition = "tower_right";
                    } else {
                        towerState2.climbPosition = "";
                    }
                    break;
                default:
                    towerState2.climbPosition = "";
                    break;
            }
            // Only the two levels and the position are copied to the caller's state. When onPause
            // passes matchState itself, this copies the state onto itself.
            towerState.climbLevel = towerState2.climbLevel;
            towerState.autoClimbLevel = towerState2.autoClimbLevel;
            towerState.climbPosition = towerState2.climbPosition;
        }
    }

    // Highlights the auto climb button in yellow and the final climb button in green
    public final void updateButtons() {
        PorterDuff.Mode mode = this.filterMode;
        // When side, depth and auto side are all NONE, all eleven buttons are cleared whatever the
        // level numbers are.
        if (this.climbSide == TowerLevel.NONE && this.climbDepth == TowerLevel.NONE && this.autoClimbSide == TowerLevel.NONE) {
            this.tower3Left.getBackground().setColorFilter(this.clearColor, mode);
            this.tower3Center.getBackground().setColorFilter(this.clearColor, mode);
            this.tower3Right.getBackground().setColorFilter(this.clearColor, mode);
            this.tower2Left.getBackground().setColorFilter(this.clearColor, mode);
            this.tower2Center.getBackground().setColorFilter(this.clearColor, mode);
            this.tower2Right.getBackground().setColorFilter(this.clearColor, mode);
            this.tower1Left.getBackground().setColorFilter(this.clearColor, mode);
            this.tower1Center.getBackground().setColorFilter(this.clearColor, mode);
            this.tower1Right.getBackground().setColorFilter(this.clearColor, mode);
            this.towerInside.getBackground().setColorFilter(this.clearColor, mode);
            this.towerOutside.getBackground().setColorFilter(this.clearColor, mode);
            return;
        }
        Button button = null;
        Button button2 = null;
        Button button3 = null;
        Button button4 = null;
        Button button5 = null;
        Button button6 = null;
        // Picks the row of the auto climb level. Levels outside 1 to 3 leave all three candidates
        // null.
        switch (this.autoClimbLevel) {
            case 1:
                button = this.tower1Left;
                button2 = this.tower1Center;
                button3 = this.tower1Right;
                break;
            case 2:
                button = this.tower2Left;
                button2 = this.tower2Center;
                button3 = this.tower2Right;
                break;
            case 3:
                button = this.tower3Left;
                button2 = this.tower3Center;
                button3 = this.tower3Right;
                break;
        }
        if (this.autoClimbLevel > 0 && this.autoClimbLevel <= 3) {
            // The left side keeps button as it is, center and right swap in the matching
            // candidate, and any other side clears it.
            switch (this.autoClimbSide.ordinal()) {
                case 1:
                    break;
                case 2:
                    button = button2;
                    break;
                case 3:
                    button = button3;
                    break;
                default:
                    button = null;
                    break;
            }
        } else {
            button = null;
        }
        switch (this.climbLevel) {
            case 1:
                button4 = this.tower1Left;
                button5 = this.tower1Center;
                button6 = this.tower1Right;
                break;
            case 2:
                button4 = this.tower2Left;
                button5 = this.tower2Center;
                button6 = this.tower2Right;
                break;
            case 3:
                button4 = this.tower3Left;
                button5 = this.tower3Center;
                button6 = this.tower3Right;
                break;
        }
        // Without a valid final level, no grid button is marked green. A chosen depth is painted
        // red instead of green, which shows a depth picked without a level.
        if (this.climbLevel <= 0 || this.climbLevel > 3) {
            button6 = null;
            if (this.climbDepth == TowerLevel.OUTSIDE) {
                this.towerOutside.getBackground().setColorFilter(this.redColor, mode);
                this.towerInside.getBackground().setColorFilter(this.clearColor, mode);
            } else if (this.climbDepth == TowerLevel.INSIDE) {
                this.towerOutside.getBackground().setColorFilter(this.clearColor, mode);
                this.towerInside.getBackground().setColorFilter(this.redColor, mode);
            } else {
                this.towerOutside.getBackground().setColorFilter(this.clearColor, mode);
                this.towerInside.getBackground().setColorFilter(this.clearColor, mode);
            }
        } else {
            // The right side keeps button6, which already holds the right-hand button of the row.
            // Left and center replace it, and NONE clears it.
            switch (this.climbSide.ordinal()) {
                case 1:
                    button6 = button4;
                    break;
                case 2:
                    button6 = button5;
                    break;
                case 3:
                    break;
                default:
                    button6 = null;
                    break;
            }
            if (this.climbDepth == TowerLevel.OUTSIDE) {
                this.towerOutside.getBackground().setColorFilter(this.greenColor, mode);
                this.towerInside.getBackground().setColorFilter(this.clearColor, mode);
            } else if (this.climbDepth == TowerLevel.INSIDE) {
                this.towerOutside.getBackground().setColorFilter(this.clearColor, mode);
                this.towerInside.getBackground().setColorFilter(this.greenColor, mode);
            } else {
                this.towerOutside.getBackground().setColorFilter(this.clearColor, mode);
                this.towerInside.getBackground().setColorFilter(this.clearColor, mode);
            }
        }
        for (Button button7 : this.levelButtons) {
            // Green is tested first, so when the auto and final choices point to the same button
            // it is shown green.
            if (button7 == button6) {
                button7.getBackground().setColorFilter(this.greenColor, mode);
            } else if (button7 == button) {
                button7.getBackground().setColorFilter(this.yellowColor, mode);
            } else {
                button7.getBackground().setColorFilter(this.clearColor, mode);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return layoutInflater.inflate(org.dorvotor.scouting.R.layout.fragment_match_tower, viewGroup, false);
    }
}
