/*
 * Rotates an ImageView in a continuous loop, one full turn every 1200 ms at constant speed.
 * startSpin builds and starts the animator, and stopSpin cancels it.
 */
package app.ads.sdk.view.splash.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SpinnerView extends ImageView {
    public ObjectAnimator rotationAnimator; // 声明属性动画

    public SpinnerView(Context context) {
        super(context);
    }

    public void startSpin() {
        rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        // A repeat count of -1 equals ObjectAnimator.INFINITE, so the spin runs until it is
        // cancelled.
        rotationAnimator.setDuration(1200).setRepeatCount(-1);
        rotationAnimator.setInterpolator(new LinearInterpolator()); // 确保均匀速度
        rotationAnimator.start();
    }

    public void stopSpin() {
        if(rotationAnimator != null) rotationAnimator.cancel();
    }
}
