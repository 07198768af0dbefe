/*
 * Records where a layout pass anchors: an adapter position plus a pixel coordinate, taken from the
 * start edge or, if layoutFromEnd, the end edge, through the attached OrientationHelperBase. reset
 * restores the unset sentinels. assignCoordinateFromPadding anchors at the padded edge.
 * assignFromView anchors on a child and corrects for any change in total space since
 * lastTotalSpace was recorded. orientationHelper must be set before either assign method runs.
 */
package unnamed;

import android.view.View;

public final class AnchorInfo {
    public int position;
    public int coordinate;
    public boolean layoutFromEnd;
    public boolean valid;
    public OrientationHelperBase orientationHelper;

    public AnchorInfo() {
        reset();
    }

    public void assignCoordinateFromPadding() {
        coordinate = layoutFromEnd
                ? orientationHelper.getEndAfterPadding()
                : orientationHelper.getStartAfterPadding();
    }

    public void assignFromView(View child, int position) {
        // Change in total space since the last layout, 0 if there was none
        int limit = (Integer.MIN_VALUE == orientationHelper.lastTotalSpace) ? 0 : orientationHelper.getTotalSpace() - orientationHelper.lastTotalSpace;
        // When space is unchanged or has grown, the child's edge is used, shifted by the growth
        // when anchoring at the end.
        if (limit >= 0) {
            this.position = position;
            if (layoutFromEnd) {
                int block = orientationHelper.getDecoratedEnd(child);
                final int gap;
                gap = (Integer.MIN_VALUE == orientationHelper.lastTotalSpace) ? 0 : orientationHelper.getTotalSpace() - orientationHelper.lastTotalSpace;
                final int maxEndMargin = block + gap;
                coordinate = maxEndMargin;
            } else {
                coordinate = orientationHelper.getDecoratedStart(child);
            }
        } else {
            this.position = position;
            if (layoutFromEnd) {
                int available = orientationHelper.getEndAfterPadding() - limit;
                int blocks = available - orientationHelper.getDecoratedEnd(child);
                // This equals decoratedEnd + limit. The block below then moves it forward by at
                // most blocks when the child would start before the padded start.
                coordinate = orientationHelper.getEndAfterPadding() - blocks;
                if (blocks > 0) {
                    int taken = orientationHelper.getDecoratedMeasurement(child);
                    int childEnd = coordinate - taken;
                    int startOffset = Math.min(orientationHelper.getDecoratedStart(child)
                            - orientationHelper.getStartAfterPadding(), 0)
                            + orientationHelper.getStartAfterPadding();
                    int overlap = childEnd - startOffset;
                    if (overlap < 0) {
                        int extra = coordinate + Math.min(blocks, -overlap);
                        coordinate = extra;
                    }
                }
            } else {
                // Example: start padding 0, end padding 500, limit -50, child from 100 to 550 (450
                // wide). Then estimatedEnd is 550, endOffset is 500 and spaceOnRight is -50, so
                // the coordinate moves from 100 to 50, and never by more than spaceOnLeft.
                int startAfterPadding = orientationHelper.getDecoratedStart(child);
                int spaceOnLeft = startAfterPadding - orientationHelper.getStartAfterPadding();
                coordinate = startAfterPadding;
                if (spaceOnLeft > 0) {
                    int estimatedEnd = startAfterPadding + orientationHelper.getDecoratedMeasurement(child);
                    int available = orientationHelper.getEndAfterPadding() - limit;
                    int maxChildEnd = available - orientationHelper.getDecoratedEnd(child);
                    int endOffset = orientationHelper.getEndAfterPadding() - Math.min(0, maxChildEnd);
                    int spaceOnRight = endOffset - estimatedEnd;
                    if (spaceOnRight < 0) {
                        coordinate = coordinate - Math.min(spaceOnLeft, -spaceOnRight);
                    }
                }
            }
        }
    }


    public void reset() {
        // -1 and Integer.MIN_VALUE mark an anchor that has no position or coordinate yet.
        position = -1;
        coordinate = Integer.MIN_VALUE;
        layoutFromEnd = false;
        valid = false;
    }

    @Override
    public String toString() {
        return "AnchorInfo{"
                + "mPosition=" + position
                + ", mCoordinate=" + coordinate
                + ", mLayoutFromEnd=" + layoutFromEnd
                + ", mValid=" + valid
                + '}';
    }
}
