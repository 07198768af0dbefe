/*
 * Reacts to layout changes of a view by posting a PostedTask, built with 2 and the carousel's
 * layout manager, but only when the view's size has changed.
 */
package unnamed;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselRelayoutListener implements View.OnLayoutChangeListener {
    public final CarouselLayoutManager layoutManager;

    public CarouselRelayoutListener(CarouselLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onLayoutChange(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
        int oldWidth = oldRight - oldLeft;
        int width = right - left;
        int oldHeight = oldBottom - oldTop;
        int height = bottom - top;
        // A pure move is ignored: left going from 0 to 10 while right goes from 100 to 110 keeps
        // the width at 100.
        if (width == oldWidth && height == oldHeight) {
            return;
        }
        // Posting runs the task after this layout callback returns rather than inside it.
        view.post(new PostedTask(2, this.layoutManager));
    }
}
