/*
 * Measures an expandable list at the full height of all its rows and fixes its layout height to
 * that, so it shows every row instead of scrolling within a limited height.
 */
package org.dorvotor.scouting.data;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public final class SubListView extends ExpandableListView {

    public SubListView(Context context) {
        super(context);
    }

    public SubListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Calculate entire height by providing a very large height hint.
        // But do not use the highest 2 bits of this integer.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // The bound is Integer.MAX_VALUE shifted right by two because a measure spec keeps its
        // mode in the top two bits and the size must fit in the remaining bits.
        super.onMeasure(widthMeasureSpec, expandSpec);

        // Storing the measured height in the layout params fixes the view at that height for later
        // layout passes.
        getLayoutParams().height = getMeasuredHeight();
    }
}
