/*
 * Computes, for each animation frame, how far the focus view's current width and height are from
 * the requested size, scaled by the frame fraction.
 */
package com.tv.wellavex.widget.focus;

import android.animation.TypeEvaluator;
import android.widget.RelativeLayout;

class LayoutSizeEvaluator implements TypeEvaluator {

    final FocusImageView view;
    final float targetWidth;
    final float targetHeight;

    LayoutSizeEvaluator(FocusImageView view, float targetWidth, float targetHeight) {
        this.view = view;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {

        return interpolateSize(fraction,
                (RelativeLayout.LayoutParams) startValue,
                (RelativeLayout.LayoutParams) endValue);
    }

    /**
     * The result is a change, not a size: with the view 100 wide, a target of 200 and t = 0.5,
     * width is (200 - 100) * 0.5 = 50. It is negative when shrinking, and the cast truncates
     * toward zero.
     */
    public RelativeLayout.LayoutParams interpolateSize(float t, RelativeLayout.LayoutParams startValue,
            RelativeLayout.LayoutParams endValue) {

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(0, 0);
        // getWidth is read live, so the base moves as SizeUpdateListener resizes the view.
        lp.width = (int) ((targetWidth - view.getWidth()) * t);
        lp.height = (int) ((targetHeight - view.getHeight()) * t);

        return lp;
    }
}
