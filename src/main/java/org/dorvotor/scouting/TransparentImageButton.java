/*
 * An image button that takes a touch only on a visible pixel of its image. The 2024 auto page stacks
 * the note buttons over the field in one box; a press on a transparent pixel is refused, so it goes
 * on to the view below.
 */
package org.dorvotor.scouting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageButton;

public class TransparentImageButton extends AppCompatImageButton {

    public TransparentImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event is already in this view's own (unmirrored) coordinates.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && isTransparentAt(event.getX(), event.getY())) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    private boolean isTransparentAt(float x, float y) {
        Drawable image = getDrawable();
        if (!(image instanceof BitmapDrawable) || image.getIntrinsicWidth() <= 0 || image.getIntrinsicHeight() <= 0) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) image).getBitmap();
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] point = {x - getPaddingLeft(), y - getPaddingTop()};
        inverse.mapPoints(point);
        int px = (int) (point[0] * bitmap.getWidth() / image.getIntrinsicWidth());
        int py = (int) (point[1] * bitmap.getHeight() / image.getIntrinsicHeight());
        return px < 0 || py < 0 || px >= bitmap.getWidth() || py >= bitmap.getHeight()
                || Color.alpha(bitmap.getPixel(px, py)) == 0;
    }
}
