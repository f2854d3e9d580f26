package com.tv.wellavex.ui.lucky.view.lottery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * The lottery wheel's frame: it holds the prize pan (a LotteryRotatePan, pointer at the top) and
 * turns it to a prize, then tells its listener which.
 */
public class LotteryLayout extends FrameLayout {

    /** Full turns before the pan slows down onto the prize. */
    public static final int TURNS = 5;

    public interface AnimationEndListener {
        void showReward(int position);
    }

    public AnimationEndListener animationEndListener;

    public LotteryLayout(Context context) {
        super(context);
    }

    public LotteryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        animationEndListener = listener;
    }

    /**
     * Turns the pan through TURNS full turns and on until prize position stands under the pointer,
     * stepMillis for each prize passed (slowing down at the end); then the listener shows it.
     */
    public void startRotate(final int position, int stepMillis) {
        LotteryRotatePan pan = null;
        for (int i = 0; i < getChildCount() && pan == null; i++) {
            if (getChildAt(i) instanceof LotteryRotatePan) {
                pan = (LotteryRotatePan) getChildAt(i);
            }
        }
        if (pan == null || pan.getCount() == 0) {
            return;
        }
        float sweep = 360f / pan.getCount();
        float start = pan.getRotation() % 360;
        float delta = ((360 - position * sweep) % 360 - start + 360) % 360;
        float end = start + TURNS * 360 + delta;
        ObjectAnimator animator = ObjectAnimator.ofFloat(pan, "rotation", start, end);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration((long) ((end - start) / sweep * stepMillis));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationEndListener != null) {
                    animationEndListener.showReward(position);
                }
            }
        });
        animator.start();
    }
}
