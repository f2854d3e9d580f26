/*
 * Slides a view in from the left edge or back out, tracking four states: hidden, showing, shown
 * and hiding. showNavigation ignores a request toward a state that is already reached or in
 * progress. Otherwise it starts a 180 ms translationX animation and records the in-between state.
 * onAnimationEnd then completes the move, setting the view to GONE once it has slid out.
 * isAnimationRunning reports whether a slide is still under way.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.helper;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;
import android.view.animation.Interpolator;

public class ZenithOnlineCommentViewAnimator implements Animator.AnimatorListener {
    public static final String TAG = ZenithOnlineCommentViewAnimator.class.getSimpleName();

    /**
     * The animator starts out hidden, so a first call to hide returns false and does not animate.
     */
    private int navigationState = STATE_HIDED;
    private static final int STATE_SHOWING = 1;
    private static final int STATE_HIDING = 2;
    private static final int STATE_SHOWED = 3;
    private static final int STATE_HIDED = 4;

    private ObjectAnimator objectAnimator;
    private final View view;

    public ZenithOnlineCommentViewAnimator(Context context, View view) {
        this.view = view;
    }

    /**
     * 从左侧滑入显示或滑出隐藏视图，返回是否切换了状态
     */
    public boolean showNavigation(View view, boolean isShow) {
        boolean isTogger = true;
        // Example: two show calls in a row. The first moves the state to STATE_SHOWING and returns
        // true. The second matches the showing case and returns false.
        if ((isShow && navigationState == STATE_SHOWED)
                || (!isShow && navigationState == STATE_HIDED)
                || (isShow && navigationState == STATE_SHOWING)
                || (!isShow && navigationState == STATE_HIDING)) {
            isTogger = false;
        } else {
            translation(view, isShow);
            // The state is set after translation. A cancelled animator still reports
            // onAnimationEnd, and at that moment the old state is still in place, so the
            // interrupted move finishes as its own end state.
            navigationState = isShow ? STATE_SHOWING : STATE_HIDING;
        }
        return isTogger;
    }


    private void translation(View view, boolean isShow) {
        // Only one slide runs at a time. A new request cancels the old slide instead of letting
        // two animators fight over translationX.
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        if (isShow) {
            // The start offset is taken from the width at call time. Example: a width of 300
            // animates from -300 to 0. A view not yet laid out has width 0 and does not move.
            PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofFloat("translationX", -(view.getWidth()) * 1f, 0f);
            objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                    propertyValuesHolder);
            objectAnimator.setDuration(180);
            objectAnimator.setInterpolator(new EaseOutCubicInterpolator());
            objectAnimator.removeListener(this);
            objectAnimator.addListener(this);
            objectAnimator.start();
            // The view is made visible after start. If a cancelled slide-out has just set it to
            // GONE, this brings it back.
            view.setVisibility(View.VISIBLE);
        } else {
            PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofFloat("translationX", 0f, -(view.getWidth()) * 1f);
            objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                    propertyValuesHolder);
            objectAnimator.setDuration(180);
            objectAnimator.removeListener(this);
            objectAnimator.addListener(this);
            objectAnimator.setInterpolator(new EaseInQuadInterpolator());
            objectAnimator.start();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only the in-between states change here, so an end event in a settled state leaves
        // everything as it is.
        if (navigationState == STATE_HIDING) {
            navigationState = STATE_HIDED;
            view.setVisibility(View.GONE);
        } else if (navigationState == STATE_SHOWING) {
            navigationState = STATE_SHOWED;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }


    /**
     * Only the showing and hiding states count as running.
     */
    public boolean isAnimationRunning() {
        return (navigationState == STATE_SHOWING || navigationState == STATE_HIDING);
    }




    /*===============================动画插值器====================================*/

    /**
     * 缓入
     */
    public class EaseInQuadInterpolator implements TimeInterpolator {
        /**
         * Starts slowly and speeds up. Example: 0.5 maps to 0.25.
         */
        public float getInterpolation(float input) {
            // Quadratic
            return input * input;
        }
    }

    /**
     * 缓出
     */
    class EaseOutQuadInterpolator implements Interpolator {
        private EaseOutQuadInterpolator() {
        }

        /**
         * Starts fast and slows down. Example: 0.5 maps to 0.75.
         */
        public float getInterpolation(float input) {
            // Quadratic
            return -(input) * (input - 2);
        }
    }

    /**
     * 缓出
     */
    class EaseOutQuadInterpolator2 implements TimeInterpolator {
        private EaseOutQuadInterpolator2() {
        }

        public float getInterpolation(float input) {
            // Quadratic
            return -(input) * (input - 2);
        }
    }


    public class EaseOutCubicInterpolator implements android.view.animation.Interpolator {
        @Override
        public float getInterpolation(float x) {
            // Shifts the input to the range -1..0 so the cube gives a fast start and a soft
            // landing. Example: 0.5 becomes -0.5, which gives -0.125 + 1 = 0.875.
            x -= 1;
            return x * x * x + 1;

        }
    }


}
