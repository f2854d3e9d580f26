/*
 * Static helpers that build property animations on views: scale with optional translation, shakes,
 * endless swings, a fade-out-and-back, and paired image/title sets. The zoom helpers all funnel
 * into animateScaleAndTranslate. fadeAlpha alone keeps its set in the shared static field so that
 * a later call can end the earlier one. The dual-set builders return an unstarted AnimatorSet;
 * every other helper except noOp starts its animator at once and keeps no reference to it.
 */
package app.focus;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import app.autosize.ScaleFacade;
import app.autosize.ScreenScaler;

/**
 * 焦点动画
 */
public class ViewAnimations {
    /**
     * Written and read only by fadeAlpha; it holds the most recent fade so the next call can end
     * it before replacing it.
     */
    public static AnimatorSet currentAnimator;

    /**
     * Scale is always animated on both axes. Translation offsets are treated as design units and
     * converted through ScreenScaler before use.
     */
    public static void animateScaleAndTranslate(View focusedView, float startScale, float endScale, int startTranslationX, int endTranslationX, int startTranslationY, int endTranslationY, boolean showBounceInterpolator) {
        ObjectAnimator objectAnimatorEnlargeX = ObjectAnimator.ofFloat(focusedView, "scaleX", startScale, endScale);
        ObjectAnimator objectAnimatorEnlargeY = ObjectAnimator.ofFloat(focusedView, "scaleY", startScale, endScale);
        ObjectAnimator objectAnimatorMoveHorizontally = null;
        ObjectAnimator objectAnimatorMoveVertically = null;
        // A translation animator is built only when that axis actually moves, so an unchanged axis
        // leaves the view's current translation alone.
        if (startTranslationX != endTranslationX) {
            objectAnimatorMoveHorizontally = ObjectAnimator.ofFloat(focusedView, "translationX", ScreenScaler.scaleWidth(startTranslationX), ScreenScaler.scaleWidth(endTranslationX));
        }
        if (startTranslationY != endTranslationY) {
            objectAnimatorMoveVertically = ObjectAnimator.ofFloat(focusedView, "translationY", ScreenScaler.scaleHeight(startTranslationY), ScreenScaler.scaleHeight(endTranslationY));
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // Duration and interpolator on the set override those of each child. With the bounce
        // curve, the animated value reaches 1.8 of its range at 60%: 1→1.1165 peaks near 1.21
        // before settling.
        animatorSet.setDuration(300);
        if (showBounceInterpolator)
            animatorSet.setInterpolator(new PeakInterpolator());
        // These branches hand playTogether only the animators that were created, covering the four
        // null combinations.
        if (objectAnimatorMoveHorizontally == null && objectAnimatorMoveVertically == null) {
            animatorSet.playTogether(objectAnimatorEnlargeX, objectAnimatorEnlargeY);
        } else if (objectAnimatorMoveHorizontally == null) {
            animatorSet.playTogether(objectAnimatorEnlargeX, objectAnimatorEnlargeY, objectAnimatorMoveVertically);
        } else if (objectAnimatorMoveVertically == null) {
            animatorSet.playTogether(objectAnimatorEnlargeX, objectAnimatorEnlargeY, objectAnimatorMoveHorizontally);
        } else {
            animatorSet.playTogether(objectAnimatorEnlargeX, objectAnimatorEnlargeY, objectAnimatorMoveHorizontally, objectAnimatorMoveVertically);
        }
        animatorSet.start();
    }

    public static void zoomOutWithOffset(View view, float enlargedScale, int translateX, int translateY) {
        // Reverse of zoomInWithOffset: goes from the enlarged scale back to 1 and from the offset
        // back to 0, without the bounce curve.
        animateScaleAndTranslate(view, enlargedScale, 1f, translateX, 0, translateY, 0, false);
    }

    public static void shakeVertically(View view) {
        if (view == null)
            return;
        // Offset is 10 design units scaled by width; the keyframes give two full up-down cycles in
        // 400 ms.
        int offset = ScaleFacade.scaleWidth(10);
        ObjectAnimator.ofFloat(view, "translationY", 0, -offset, 0, offset, 0, -offset, 0, offset, 0).setDuration(400).start();
    }

    public static void swingLeft(View view) {
        if (view == null)
            return;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0.0f, -ScaleFacade.scaleWidth(15), 0.0f);
        // Each 1000 ms cycle moves 15 scaled units left and back, repeating without end. The
        // animator is not returned or stored.
        animator.setDuration(1000).setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
    }

    public static void swingRight(View view) {
        if (view == null)
            return;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0.0f, ScaleFacade.scaleWidth(15), 0.0f);
        // Same as swingLeft but toward the right.
        animator.setDuration(1000).setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
    }

    public static void shakeHorizontally(View view) {
        if (view == null)
            return;
        int offset = ScaleFacade.scaleWidth(10);
        // Horizontal counterpart of shakeVertically, with the same 10-unit offset and two cycles
        // in 400 ms.
        ObjectAnimator.ofFloat(view, "translationX", 0, -(offset * 1), 0, (offset * 1), 0, -(offset * 1), 0, (offset * 1), 0).setDuration(400).start();
    }

    public static void zoomOut(View view, float enlargedScale) {
        // Adds 1.5% to the scale, so 1.1 becomes 1.1165. zoomIn applies the same step, which keeps
        // the two ends matched.
        enlargedScale = (float) (enlargedScale + enlargedScale * 0.015);
        zoomOutWithOffset(view, enlargedScale, 0, 0);
    }

    public static void zoomOutDefault(View view) {
        zoomOut(view, 1.1f);
    }

    public static void zoomInWithOffset(View view, float enlargedScale, int translateX, int translateY) {
        // Grows from scale 1 and zero offset to the target, using the overshoot curve.
        animateScaleAndTranslate(view, 1f, enlargedScale, 0, translateX, 0, translateY, true);
    }

    public static void zoomIn(View view, float enlargedScale) {
        enlargedScale = (float) (enlargedScale + enlargedScale * 0.015);
        zoomInWithOffset(view, enlargedScale, 0, 0);
    }

    public static void zoomInDefault(View view) {
        zoomIn(view, 1.1f);
    }

    /** Slides view vertically from 1080p offset from to offset to over duration ms. */
    public static void translateIn(View view, int from, int to, int duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",
                ScreenScaler.scaleHeight(from), ScreenScaler.scaleHeight(to));
        animator.setDuration(duration);
        animator.start();
    }

    public static void fadeAlpha(final View view, float from, float to, int duration) {
        // Ending the previous set jumps it to its final values, so an interrupted fade still
        // leaves its view at its start alpha.
        if (currentAnimator != null) {
            currentAnimator.end();
            currentAnimator = null;
        }
        // clearAnimation affects only legacy view Animations, not the Animator sets used here.
        view.clearAnimation();
        currentAnimator = new AnimatorSet();
        ObjectAnimator fadeAlphaIn = ObjectAnimator.ofFloat(view, "alpha", from, to);
        ObjectAnimator fadeAlphaOut = ObjectAnimator.ofFloat(view, "alpha", to, from);
        // fadeAlphaIn runs first and fadeAlphaOut after it, so the view returns to from.
        // setDuration applies to each child, so the whole fade takes twice duration.
        currentAnimator.play(fadeAlphaOut).after(fadeAlphaIn);
        currentAnimator.setDuration(duration);
        currentAnimator.start();
    }

    public static void noOp(View view, int enlargedScale, int translateX, int translateY) {
    }

    public static void pulseScale(View view, float startScale, float endScale) {

        ObjectAnimator scaleUpX = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", startScale, endScale),
                PropertyValuesHolder.ofFloat("scaleY", startScale, endScale));
        // Ease-out curve t(2−t): half the time gives 75% of the change.
        scaleUpX.setInterpolator(t -> t * (2f - t));
        scaleUpX.setDuration(200)
                .start();
    }

    public static void toggleScale(View view, boolean isFocused) {
        // Focused grows from 1.0 to 1.08; unfocused shrinks back, over 200 ms with the default
        // interpolator.
        float startScale = isFocused ? 1.0f : 1.08f;
        float endScale = isFocused ? 1.08f : 1.0f;

        ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", startScale, endScale),
                PropertyValuesHolder.ofFloat("scaleY", startScale, endScale))
                .setDuration(200)
                .start();
    }


    public static AnimatorSet createDualAnimatorSet(View mainImage, View titleText,
                                                    float imageStartScale, float imageEndScale,
                                                    float textStartScale, float textEndScale,
                                                    int descriptionStartAlpha, int descriptionEndAlpha, int duration) {

        // The pivot is the title's own width and height, so it scales toward its bottom-right
        // corner. Both values are 0 before layout, which moves the pivot to the top-left.
        return createDualAnimatorSetSized(mainImage, titleText, imageStartScale, imageEndScale,
                textStartScale, textEndScale, descriptionStartAlpha, descriptionEndAlpha,
                titleText.getWidth(), titleText.getHeight(), duration);
    }

    public static AnimatorSet createDualAnimatorSetSized(View mainImage, View titleText,
                                                         float imageStartScale, float imageEndScale,
                                                         float textStartScale, float textEndScale,
                                                         int descriptionStartAlpha, int descriptionEndAlpha,
                                                         float pivotX, float pivotY, int duration) {

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator imageAnimatorX = ObjectAnimator.ofFloat(mainImage, "scaleX", imageStartScale, imageEndScale);
        ObjectAnimator imageAnimatorY = ObjectAnimator.ofFloat(mainImage, "scaleY", imageStartScale, imageEndScale);
        // Both views share the same alpha range. Because the ends are ints, they can take only
        // whole values such as 0 or 1.
        ObjectAnimator imageAlphaAnimator = ObjectAnimator.ofFloat(mainImage, "alpha", descriptionStartAlpha, descriptionEndAlpha);

        ObjectAnimator textAnimatorX = ObjectAnimator.ofFloat(titleText, "scaleX", textStartScale, textEndScale);
        ObjectAnimator textAnimatorY = ObjectAnimator.ofFloat(titleText, "scaleY", textStartScale, textEndScale);
        ObjectAnimator decAnimator = ObjectAnimator.ofFloat(titleText, "alpha", descriptionStartAlpha, descriptionEndAlpha);

        // The title's pivot is set immediately, not animated; the image keeps whatever pivot it
        // already has.
        titleText.setPivotX(pivotX);
        titleText.setPivotY(pivotY);

        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.playTogether(imageAnimatorX, imageAnimatorY, imageAlphaAnimator, textAnimatorX, textAnimatorY, decAnimator);

        // Returned unstarted, so the caller must start it and may chain it first.
        return animatorSet;
    }
}
