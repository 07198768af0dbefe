/*
 * Ease-out curve f(t) = (t - 1)^5 + 1, which rises steeply at first and flattens toward 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class QuinticEaseOutInterpolator implements Interpolator {
    public final int easing;

    public QuinticEaseOutInterpolator(int easing) {
        this.easing = easing;
    }

    @Override
    public float getInterpolation(float normalized) {
        // Every easing value takes the default branch.
        switch (this.easing) {
            default:
                // t = 0.5 becomes -0.5, whose fifth power is -0.03125, giving 0.96875; t = 0 gives
                // 0 and t = 1 gives 1.
                normalized -= 1;
                return normalized * normalized * normalized * normalized * normalized + 1;
        }
    }
}
