/*
 * Moves and resizes a focus-frame image to a new rectangle in one animation. animateTo runs two
 * translation animators alongside a size animator: LayoutSizeEvaluator turns each frame's fraction
 * into a width and height change, and SizeUpdateListener applies that change to the view's
 * RelativeLayout parameters. The target fields carry the destination of the last call, so each
 * call animates onward from where the previous one aimed.
 */
package com.tv.wellavex.widget.focus;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/*焦点框*/
public class FocusImageView extends ImageView {

    /**
     * Destination of the last animateTo call, zero before the first call; the next call starts its
     * translation from targetX and targetY.
     */
    public float targetX;
    public float targetY;
    public int targetWidth;
    public int targetHeight;

    private float widthRatio;
    private float heightRatio;

    public void animateTo(float x, float y, float w, float h, int duration) {

        widthRatio = w / (float) getWidth();
        heightRatio = h / (float) getHeight();

        ValueAnimator sizeAnimator = new ValueAnimator();
        // The evaluator ignores its start and end values, so these params only give the animated
        // value its type.
        sizeAnimator.setObjectValues(new RelativeLayout.LayoutParams(targetWidth,targetHeight));
        sizeAnimator.setInterpolator(new LinearInterpolator());
        sizeAnimator.setEvaluator(new LayoutSizeEvaluator(this, w, h));
        sizeAnimator.addUpdateListener(new SizeUpdateListener(this));
        sizeAnimator.setStartDelay(10);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(this, "translationX", targetX, x),
                ObjectAnimator.ofFloat(this, "translationY", targetY, y),
                sizeAnimator);
        set.setDuration(duration);
        set.setTarget(this);
        set.start();

        // Set right after start rather than on completion, so a call made mid-animation starts its
        // translation from this destination. Width and height are truncated, e.g. 150.7 becomes
        // 150.
        targetX = x;
        targetY = y;
        targetWidth = (int) w;
        targetHeight = (int) h;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
    }

    /**
     * Protected, so instances come only from this package or subclasses.
     */
    protected FocusImageView(Context context) {
        super(context);
    }
}
