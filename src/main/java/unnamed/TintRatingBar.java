/*
 * A RatingBar that installs tint support on itself, has a RatingBarTintHelper load its drawables
 * from the XML attributes, and widens its measured width to fit one sample tile per star.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import org.dorvotor.scouting.R;

/**
 * A {@link RatingBar} whose drawables are set up by a {@link RatingBarTintHelper}.
 */
public final class TintRatingBar extends RatingBar {

    public final RatingBarTintHelper tintHelper;

    public TintRatingBar(Context context,
                         AttributeSet attrs) {
        super(context, attrs, R.attr.ratingBarStyle);
        TintInstaller.install(this, getContext());
        tintHelper = new RatingBarTintHelper(this);
        // Uses the same default style attribute that was passed to super, so the helper reads the
        // attributes the bar was styled with.
        tintHelper.loadFromAttributes(attrs, R.attr.ratingBarStyle);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec,
                                       int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without a tile, the width from super stands. For example, a 24 px tile and 5 stars ask
        // for 120 px, which resolveSizeAndState then fits to the spec.
        Bitmap mSampleTileBitmap = (Bitmap) tintHelper.sampleTile;
        if (mSampleTileBitmap != null) {
            // One sample tile per star
            final int width = mSampleTileBitmap.getWidth() * getNumStars();
            setMeasuredDimension(View.resolveSizeAndState(width, widthMeasureSpec, 0), getMeasuredHeight());
        }
    }
}
