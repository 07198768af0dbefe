/*
 * Records one robot's autonomous tower attempt: which of three tower positions was tried, whether
 * it scored, and whether the inside or outside button applies. It then tints the buttons to show
 * that choice. onViewCreated binds the views and click listeners, and onPause and onResume move
 * data between the fragment fields and a MatchStatsStruct through saveData and loadData.
 * loadData turns the stored tower string and two booleans into the three TowerLevel fields and
 * two 0/1 flags, and updateTowerColors paints from those fields alone. Save and restore do nothing
 * until the displayed flag is set and the view is non-null, so the layout must be bound first.
 */
package unnamed;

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
import org.dorvotor.scouting.R;

/**
 * This is the fragment for the autonomous mode tower tracking
 * layout fragment_match_auto_tower
 */
public class AutoTowerFragment extends MatchFragment {
    /**
     * Fragment-local copy of the saved data; loadData copies into it, and saveData fills it
     * before copying out to the caller's object.
     */
    public final MatchStatsStruct state = new MatchStatsStruct();
    /**
     * MULTIPLY blends each tint with the button's existing background rather than replacing it.
     */
    public final PorterDuff.Mode filterMode = PorterDuff.Mode.MULTIPLY;

    public ImageView frontImage = null;
    public ImageView topImage = null;
    /**
     * Tower buttons in left, center, right order; updateTowerColors walks this array to tint each
     * one, so onViewCreated must fill it before any color update.
     */
    public final Button[] towerButtons;
    public Button tower1Left = null;
    public Button tower1Center = null;
    public Button tower1Right = null;
    public Button insideButton = null;
    public Button outsideButton = null;

    /**
     * Tower position that was attempted, or NONE for no attempt; together with selectedInOut it
     * alone decides the tower string that saveData writes.
     */
    public TowerLevel selectedTower;
    /**
     * Tower position shown as scored; loadData forces it to NONE when the scored flag is 0.
     */
    public TowerLevel scoredTower;
    /**
     * INSIDE, OUTSIDE or NONE for the attempt; it supplies the inside/outside half of the saved
     * tower string.
     */
    public TowerLevel selectedInOut;
    /**
     * Scored and attempted as 0 or 1; saveData treats any value above 0 as true, while
     * updateTowerColors only acts on exactly 1.
     */
    public int towerScoredFlag = 0;
    public int towerAttemptFlag = 0;
    public int greenColor;
    public int yellowColor;
    public int redColor;
    public int clearColor;
    /**
     * Starts with every level at NONE, so the first updateTowerColors call clears every button
     * unless loadData has set values.
     */
    public AutoTowerFragment() {

        towerButtons = new Button[3];
        selectedTower = TowerLevel.NONE;
        scoredTower = TowerLevel.NONE;
        selectedInOut = TowerLevel.NONE;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // This will fill in the fragment layout as defined in fragment_match_auto_tower
        return inflater.inflate(R.layout.fragment_match_auto_tower, container, false);
    }

    @Override
    public final void onPause() {
        // After the superclass method, the current choices are written into state.
        super.onPause();
        saveData(this.state);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reapplies the stored state, which redraws the images and button tints once the views are
        // bound.
        loadData(this.state);
    }

    /**
     * This will be called when the view is created.  This will be called right
     * after onCreateView.  That allows us to connect widgets here with code.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Colors are read once here; updateTowerColors uses these fields, so it must not run
        // before this method.
        greenColor = getResources().getColor(R.color.halfgreen, null);
        yellowColor = getResources().getColor(R.color.halfyellow, null);
        redColor = getResources().getColor(R.color.halfred, null);
        clearColor= getResources().getColor(R.color.clear, null);
        frontImage = view.findViewById(R.id.auto_tower_front);
        topImage = view.findViewById(R.id.auto_tower_top);
        tower1Left = view.findViewById(R.id.auto_tower_1_left);
        tower1Center = view.findViewById(R.id.auto_tower_1_center);
        tower1Right = view.findViewById(R.id.auto_tower_1_right);
        insideButton = view.findViewById(R.id.auto_tower_inside);
        outsideButton = view.findViewById(R.id.auto_tower_outside);

        towerButtons[0] = tower1Left;
        towerButtons[1] = tower1Center;
        towerButtons[2] = tower1Right;
        // Marks the views as bound so saveData and loadData stop skipping their work; it is
        // set before the activity check, so the views count as ready even when no listeners get
        // attached.
        setDisplayed(true);
        if (getActivity() == null)
        {
            return;
        }

        // One listener built with code 0 is shared by all three tower handlers, and each handler
        // also gets five listeners with its own codes: 15 and 1–4 for left, 5–9 for center, 10–14
        // for right.
        SelectTowerListener unselectListener = new SelectTowerListener(this, 0);
        // Button click handlers.
        tower1Left.setOnClickListener(new TowerClickHandler(1, TowerLevel.LEFT, unselectListener,
                new SelectTowerListener(this, 15),
                new SelectTowerListener(this, 1),
                new SelectTowerListener(this, 2),
                new SelectTowerListener(this, 3),
                new SelectTowerListener(this, 4)));

        tower1Center.setOnClickListener(new TowerClickHandler(1, TowerLevel.CENTER, unselectListener,
                new SelectTowerListener(this, 5),
                new SelectTowerListener(this, 6),
                new SelectTowerListener(this, 7),
                new SelectTowerListener(this, 8),
                new SelectTowerListener(this, 9)));

        tower1Right.setOnClickListener(new TowerClickHandler(1, TowerLevel.RIGHT, unselectListener,
                new SelectTowerListener(this, 10),
                new SelectTowerListener(this, 11),
                new SelectTowerListener(this, 12),
                new SelectTowerListener(this, 13),
                new SelectTowerListener(this, 14)));

        // Inside uses code 0 and outside uses code 1 on its ToggleClickListener.
        insideButton.setOnClickListener(new ToggleClickListener(this, 0));
        outsideButton.setOnClickListener(new ToggleClickListener(this, 1));
    }

    @Override
    public final void loadData(MatchStatsStruct data) {
        this.state.copyFrom(data);

        // Skipped entirely before the layout is bound, though the incoming state has already been
        // copied, so a later call can apply it.
        if (getView() != null && getDisplayed()) {
            FragmentActivity scoutActivity = getActivity();
            // Set tower image to color of alliance
            String alliance;
            if (scoutActivity instanceof MatchActivity) {
                alliance = ((MatchActivity)scoutActivity).getPosition();
            } else{
                alliance = AllianceUtils.getPosition(scoutActivity);
            }
            // Any alliance string without "Blue" gets the red images.
            if (alliance.contains("Blue")) {
                frontImage.setImageResource(R.drawable.blue_tower_front);
                topImage.setImageResource(R.drawable.blue_tower_top);
            } else {
                frontImage.setImageResource(R.drawable.red_tower_front);
                topImage.setImageResource(R.drawable.red_tower_top);
            }

            if (getActivity() == null) {
                return;
            }

            // The booleans become 0/1 flags that the coloring code tests.
            this.towerScoredFlag = this.state.scored ? 1 : 0;
            this.towerAttemptFlag = this.state.attempted ? 1 : 0;

            int towerType;
            // The stored string maps to an integer case and then to the three TowerLevel fields;
            // for example, "tower_inside_left" gives case 2: LEFT attempted, LEFT scored, INSIDE.
            switch (this.state.tower) {
                case "tower_left":
                    towerType = 3;
                    break;
                case "tower_center":
                    towerType = 1;
                    break;
                case "tower_right":
                    towerType = 0;
                    break;
                case "tower_inside_left":
                    towerType = 2;
                    break;
                case "tower_inside_center":
                    towerType = 4;
                    break;
                case "tower_inside_right":
                    towerType = 5;
                    break;
                default:
                    towerType = -1;
            }
            switch (towerType) {
                case 0:
                    this.selectedTower = TowerLevel.RIGHT;
                    this.scoredTower = TowerLevel.RIGHT;
                    this.selectedInOut = TowerLevel.OUTSIDE;
                    break;
                case 1:
                    this.selectedTower = TowerLevel.CENTER;
                    this.scoredTower = TowerLevel.CENTER;
                    this.selectedInOut = TowerLevel.OUTSIDE;
                    break;
                case 2:
                    this.selectedTower = TowerLevel.LEFT;
                    this.scoredTower = TowerLevel.LEFT;
                    this.selectedInOut = TowerLevel.INSIDE;
                    break;
                case 3:
                    this.selectedTower = TowerLevel.LEFT;
                    this.scoredTower = TowerLevel.LEFT;
                    this.selectedInOut = TowerLevel.OUTSIDE;
                    break;
                case 4:
                    this.selectedTower = TowerLevel.CENTER;
                    this.scoredTower = TowerLevel.CENTER;
                    this.selectedInOut = TowerLevel.INSIDE;
                    break;
                case 5:
                    this.selectedTower = TowerLevel.RIGHT;
                    this.scoredTower = TowerLevel.RIGHT;
                    this.selectedInOut = TowerLevel.INSIDE;
                    break;
                default:
                    this.selectedTower = TowerLevel.NONE;
            }
            // The flags then blank whichever part did not happen: with "tower_inside_left", scored
            // true and attempted false, selectedTower becomes NONE while scoredTower stays LEFT
            // and selectedInOut stays INSIDE.
            if (this.towerScoredFlag == 0) {
                this.scoredTower = TowerLevel.NONE;
            }
            if (this.towerAttemptFlag == 0) {
                this.selectedTower = TowerLevel.NONE;
            }
            // Repaints from the fields just set; in the example above, left turns yellow, inside
            // turns red, and everything else is cleared.
            this.updateTowerColors();
        }
    }

    // Saves the state of the widgets into an object that can be read later.
    @Override
    public final void saveData(MatchStatsStruct state) {
        // Nothing is written until the views are bound, which leaves the caller's state untouched.
        if (getView() != null && getDisplayed()) {
            this.state.attempted = this.towerAttemptFlag > 0;
            this.state.scored = this.towerScoredFlag > 0;
            // The tower string comes from selectedTower plus selectedInOut only. A tower with no
            // inside/outside choice, or no attempted tower at all, is stored as an empty string,
            // so a scored position without an attempt is not kept in the string.
            switch (this.selectedTower) {
                case LEFT:
                    if (this.selectedInOut == TowerLevel.INSIDE) {
                        this.state.tower = "tower_inside_left";
                    } else if (this.selectedInOut == TowerLevel.OUTSIDE) {
                        this.state.tower = "tower_left";
                    } else {
                        this.state.tower = "";
                    }
                    break;
                case CENTER:
                    if (this.selectedInOut == TowerLevel.INSIDE) {
                        this.state.tower = "tower_inside_center";
                    } else if (this.selectedInOut == TowerLevel.OUTSIDE) {
                        this.state.tower = "tower_center";
                    } else {
                        this.state.tower = "";
                    }
                    break;
                case RIGHT:
                    if (this.selectedInOut == TowerLevel.INSIDE) {
                        this.state.tower = "tower_inside_right";
                    } else if (this.selectedInOut == TowerLevel.OUTSIDE) {
                        this.state.tower = "tower_right";
                    } else {
                        this.state.tower = "";
                    }
                    break;
                default:
                    this.state.tower = "";
            }
            // Set the current state of this widget group into the entire form.
            state.attempted = this.state.attempted;
            state.scored = this.state.scored;
            state.tower = this.state.tower;
        }
    }

    /**
     * Tints each button from selectedTower, scoredTower, selectedInOut and the two flags. When all
     * three levels are NONE, every button is cleared and the method returns early. Otherwise the
     * chosen inside/outside button is green when attempted and red when not. Each tower button is
     * green if it was attempted, yellow if it was only scored, and clear otherwise.
     */
    public final void updateTowerColors() {
        //Highlights and unhighlights different buttons as clicked; Won't highlight anything if there is no selection made for that match.
        if (this.selectedTower == TowerLevel.NONE && this.selectedInOut == TowerLevel.NONE && scoredTower == TowerLevel.NONE) {
            tower1Left.getBackground().setColorFilter(clearColor, filterMode);
            tower1Center.getBackground().setColorFilter(clearColor, filterMode);
            tower1Right.getBackground().setColorFilter(clearColor, filterMode);
            insideButton.getBackground().setColorFilter(clearColor, filterMode);
            outsideButton.getBackground().setColorFilter(clearColor, filterMode);
            return;
        }
        View selectedButton=null,scoredButton=null;
        // scoredButton stays null unless the scored flag is exactly 1 and scoredTower names a
        // tower; NONE, INSIDE and OUTSIDE match no case.
        if(this.towerScoredFlag==1){
            switch(scoredTower){
                case LEFT:
                    scoredButton=tower1Left;
                    break;
                case CENTER:
                    scoredButton=tower1Center;
                    break;
                case RIGHT:
                    scoredButton=tower1Right;
                    break;
            }
        }
        //Highlights and unhighlights locations/inside/outside as clicked
        if (this.towerAttemptFlag == 1) {
            switch (this.selectedTower) {
                case LEFT:
                    selectedButton = tower1Left;
                    break;
                case CENTER:
                    selectedButton = tower1Center;
                    break;
                case RIGHT:
                    selectedButton = tower1Right;
                    break;
            }
            // Attempted: the chosen side is tinted green and the other is cleared.
            if (this.selectedInOut == TowerLevel.OUTSIDE) {
                outsideButton.getBackground().setColorFilter(greenColor, filterMode);
                insideButton.getBackground().setColorFilter(clearColor, filterMode);
            } else{
                if (this.selectedInOut == TowerLevel.INSIDE) {
                    outsideButton.getBackground().setColorFilter(clearColor, filterMode);
                    insideButton.getBackground().setColorFilter(greenColor, filterMode);
                } else {
                    outsideButton.getBackground().setColorFilter(clearColor, filterMode);
                    insideButton.getBackground().setColorFilter(clearColor, filterMode);
                }
            }
        } else {
            // Not attempted: a side that is still set is tinted red instead of green.
            if (this.selectedInOut == TowerLevel.OUTSIDE) {
                outsideButton.getBackground().setColorFilter(redColor, filterMode);
                insideButton.getBackground().setColorFilter(clearColor, filterMode);
            } else{
                if (this.selectedInOut == TowerLevel.INSIDE) {
                    outsideButton.getBackground().setColorFilter(clearColor, filterMode);
                    insideButton.getBackground().setColorFilter(redColor, filterMode);
                } else {
                    outsideButton.getBackground().setColorFilter(clearColor, filterMode);
                    insideButton.getBackground().setColorFilter(clearColor, filterMode);
                }
            }
        }

        // Selected is tested first, so a tower that is both attempted and scored shows green, not
        // yellow; a null selected or scored button matches no entry, and that tower stays clear.
        for(View button:towerButtons){
            if(button==selectedButton){
                button.getBackground().setColorFilter(greenColor, filterMode);
            }else if(button==scoredButton){
                button.getBackground().setColorFilter(yellowColor, filterMode);
            }else {
                button.getBackground().setColorFilter(clearColor, filterMode);
            }
        }
    }
}
