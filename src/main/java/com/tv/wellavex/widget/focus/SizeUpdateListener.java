/*
 * Adds each frame's size change from LayoutSizeEvaluator to the focus view's current layout width
 * and height, then reapplies the params.
 */
package com.tv.wellavex.widget.focus;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class SizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final FocusImageView view;

    SizeUpdateListener(FocusImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) animation.getAnimatedValue();
        // The view must already hold RelativeLayout.LayoutParams, or this cast fails.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Added to the current size, so each frame builds on the result of the previous frame.
        lp.width+=lp2.width;
        lp.height+=lp2.height;
        view.setLayoutParams(lp);
    }
}
