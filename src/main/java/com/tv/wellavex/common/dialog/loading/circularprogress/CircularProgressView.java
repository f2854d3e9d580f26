/*
 * Draws an indeterminate spinner as one rounded arc with a stroke-only paint. Two endless
 * animators drive it through the angle and arc properties. One turns a global angle to 360 at
 * constant speed. The other grows a sweep value from 0 to 360 minus twice minSweep, and each
 * repeat of it switches between a growing phase and a shrinking phase. draw combines the global
 * angle, an accumulating offset and the sweep into the arc's start and length. Animation starts
 * when the view is attached or becomes visible and stops when it is detached or hidden, and a
 * running flag keeps start and stop from repeating.
 */
package com.tv.wellavex.common.dialog.loading.circularprogress;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.tv.wellavex.R;

public class CircularProgressView extends View {

    public final float strokeWidth;
    public final RectF arcBounds = new RectF();
    public final int rotateDuration;
    public final int sweepDuration;
    /**
     * Read from attributes, with a resource default. It is used as degrees: the shortest arc
     * length, and half of the offset step per cycle.
     */
    public final int minSweep;
    public final Paint paint;

    public float currentGlobalAngle;
    public float currentSweepAngle;
    /**
     * Grows by twice minSweep, modulo 360, each time the growing phase begins, so each cycle
     * starts at a shifted position.
     */
    public float currentGlobalAngleOffset;

    /**
     * True while the arc's head advances and the arc grows, false while its tail catches up and
     * the arc shrinks.
     */
    public boolean mModeAppearing = true;

    public boolean running;
    public ObjectAnimator rotateAnimator;
    public ObjectAnimator sweepAnimator;

    public static final Interpolator linearInterpolator = new LinearInterpolator();
    public static final Interpolator accelerateInterpolator = new AccelerateDecelerateInterpolator();

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView, defStyleAttr, 0);
        strokeWidth = array.getDimension(R.styleable.CircularProgressView_cpv_thickness, getResources().getDimension(R.dimen.cpv_default_thickness));
        rotateDuration = array.getInt(R.styleable.CircularProgressView_cpv_animDuration, getResources().getInteger(R.integer.cpv_default_anim_duration));
        sweepDuration = array.getInt(R.styleable.CircularProgressView_cpv_animSwoopDuration, getResources().getInteger(R.integer.cpv_default_anim_swoop_duration));
        minSweep = array.getInt(R.styleable.CircularProgressView_cpv_animSweepDuration, getResources().getInteger(R.integer.cpv_default_anim_sweep_duration));
        isInEditMode();
        array.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(getResources().getColor(R.color.cpv_default_color));

        initAnimators();
    }

    public final void initAnimators() {
        // With a single value, the animator takes its start from the property getter, here
        // currentGlobalAngle, and runs to 360. RESTART jumps back to the start on each pass.
        rotateAnimator = ObjectAnimator.ofFloat(this, angleProperty, 360f);
        rotateAnimator.setInterpolator(linearInterpolator);
        rotateAnimator.setDuration(rotateDuration);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        // Example: a minSweep of 20 gives a sweep range of 0 to 320.
        sweepAnimator = ObjectAnimator.ofFloat(this, arcProperty, 360f - (minSweep * 2));
        sweepAnimator.setInterpolator(accelerateInterpolator);
        sweepAnimator.setDuration(sweepDuration);
        sweepAnimator.setRepeatMode(ObjectAnimator.RESTART);
        sweepAnimator.setRepeatCount(ObjectAnimator.INFINITE);
       sweepAnimator.addListener(new Animator.AnimatorListener() {
           @Override
           public void onAnimationStart(Animator animation) {

           }

           @Override
           public void onAnimationEnd(Animator animation) {

           }

           @Override
           public void onAnimationCancel(Animator animation) {

           }

           @Override
           public void onAnimationRepeat(Animator animation) {
               // Every sweep pass ends with a phase switch, so one full grow-and-shrink takes two
               // passes.
               toggleDirection();
           }
       });

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Example with minSweep 20: while growing, the start stays fixed and the length goes from
        // 20 to 340. After the switch, the start moves forward by the sweep and the length, 360 -
        // sweep - 20, falls from 340 to 20. The drawn arc is therefore continuous across the
        // switch.
        float startAngle = currentGlobalAngle - currentGlobalAngleOffset;
        float sweepAngle = currentSweepAngle;

        if (mModeAppearing) {
            paint.setColor(getResources().getColor(R.color.cpv_default_color));
            sweepAngle += minSweep;
        } else {
            startAngle += sweepAngle;
            sweepAngle = 360 - sweepAngle - minSweep;
        }

        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }

    public final void toggleDirection() {
        mModeAppearing = !mModeAppearing;

        // After inverting the mode, increment the offset in the appearing
        // sequence.

        if (mModeAppearing) {
            // Subtracting this offset in draw is the same as adding 360 - 2*minSweep, the sweep's
            // final value. The new growing arc therefore starts where the shrunk arc ended, and
            // the spinner does not jump.
            currentGlobalAngleOffset = (currentGlobalAngleOffset + (minSweep * 2)) % 360;
        }
    }

    public float getCurrentGlobalAngle() {
        return currentGlobalAngle;
    }

    public void setCurrentGlobalAngle(float currentGlobalAngle) {
        this.currentGlobalAngle = currentGlobalAngle;
        invalidate();
    }

    public float getCurrentSweepAngle() {
        return currentSweepAngle;
    }

    public void setCurrentSweepAngle(float currentSweepAngle) {
        this.currentSweepAngle = currentSweepAngle;
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        // Attach and visibility callbacks can both fire, and the running check in startAnimation
        // keeps the animators from being started twice.
        startAnimation();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insets the bounds by half the stroke plus 0.5 so the stroke is drawn inside the view.
        // Example: width 115 and stroke 4 give left 2.5 and right 112.5.
        arcBounds.left = strokeWidth / 2f + 0.5f;
        arcBounds.right = w - strokeWidth / 2f - 0.5f;
        arcBounds.top = strokeWidth / 2f + 0.5f;
        arcBounds.bottom = h - strokeWidth / 2f - 0.5f;
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    public final void startAnimation() {
        if (isRunning())
            return;
        // The flag is set at once while the animators start on a later message, so a second call
        // before that post runs is still ignored.
        running = true;
        // Handler() binds to the calling thread's looper. Because start and stop both post to it,
        // a stop followed quickly by a start runs in that order.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                rotateAnimator.start();
                sweepAnimator.start();
            }
        });
        invalidate();
    }

    public final void stopAnimation() {
        if (!isRunning())
            return;
        running = false;
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                rotateAnimator.cancel();
                sweepAnimator.cancel();
            }
        });
        invalidate();
    }

    /**
     * Each animated value goes through the setter, which invalidates the view and so causes a
     * redraw on every frame.
     */
    public final Property<CircularProgressView, Float> angleProperty = new Property<CircularProgressView, Float>(Float.class, "angle") {
        @Override
        public Float get(CircularProgressView object) {
            return object.getCurrentGlobalAngle();
        }

        @Override
        public void set(CircularProgressView object, Float value) {
            object.setCurrentGlobalAngle(value);
        }
    };

    public final Property<CircularProgressView, Float> arcProperty = new Property<CircularProgressView, Float>(Float.class, "arc") {
        @Override
        public Float get(CircularProgressView object) {
            return object.getCurrentSweepAngle();
        }

        @Override
        public void set(CircularProgressView object, Float value) {
            object.setCurrentSweepAngle(value);
        }
    };

    public final boolean isRunning() {
        return running;
    }

}
