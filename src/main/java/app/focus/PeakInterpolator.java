/*
 * Overshoot curve: 3t rises to 1.8 at t=0.6, then -2t+3 falls back to exactly 1 at t=1.
 */
package app.focus;

import android.view.animation.Interpolator;

public class PeakInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        if (t < 0.6) {
            return (t * 3);
        } else {
            return (-2 * t + 3);
        }

    }
}
