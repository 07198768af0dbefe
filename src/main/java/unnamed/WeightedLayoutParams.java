/*
 * LinearLayout layout parameters whose constructors all pass straight to the parent class, so
 * instances can be built from sizes, a weight, XML attributes or existing parameters.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class WeightedLayoutParams extends LinearLayout.LayoutParams {
    public WeightedLayoutParams(int w, int h) {
        super(w, h);
    }
    /**
     * The weight shares out the layout's leftover space along its orientation.
     */
    public WeightedLayoutParams(int w, int h, float weight) {
        super(w, h, weight);
    }

    public WeightedLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }
    public WeightedLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
    }
    public WeightedLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
