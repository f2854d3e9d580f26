/*
 * Applies alpha, scale, rotation and translation to a View below SDK level 11 by attaching a
 * zero-length, fill-after Animation whose applyTransformation writes the stored values into the
 * draw Transformation. obtain keeps one instance per View. The scale setters measure the bounds
 * before and after a change through the same applyMatrix used when drawing, and the parent redraws
 * the union of the two.
 */
package anim.transform;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * @extraDesc: 软件变换动画
 */
public final class TransformAnimation extends Animation {

    public static final boolean useLegacy = Integer.valueOf(
            Build.VERSION.SDK).intValue() < 11;

    /**
     * Weak keys let an entry go once nothing else holds its View, and each value reaches the View
     * only through targetRef.
     */
    public static final WeakHashMap<View, TransformAnimation> animators = new WeakHashMap<View, TransformAnimation>();

    public final Camera camera = new Camera();
    public float alpha = 1;
    public float scaleX = 1;
    public float scaleY = 1;

    // Bounds captured before a scale change; joined with the new bounds
    // when invalidating the parent.
    public final RectF bounds = new RectF();
    public final RectF invalidRect = new RectF();

    public final WeakReference<View> targetRef;

    public boolean hasPivot;
    public float pivotX;
    public float pivotY;

    public float rotationX;
    public float rotationY;
    public float rotationZ;

    public float translationX;
    public float translationY;

    public final Matrix matrix = new Matrix();

    /**
     * Zero duration with fill-after keeps the transformation applied after the animation ends, so
     * the stored values persist on the view.
     */
    public TransformAnimation(View target) {
        setDuration(0);
        setFillAfter(true);

        target.setAnimation(this);

        this.targetRef = new WeakReference<View>(target);
    }

    /**
     * Reuses the cached instance only while it is still the view's current animation. Otherwise a
     * new one with default values (alpha 1, scale 1) is attached and cached, and earlier settings
     * are dropped.
     */
    public static TransformAnimation obtain(View view) {
        TransformAnimation animator = animators.get(view);
        Animation current = view.getAnimation();
        if (null == animator || animator != current) {
            animator = new TransformAnimation(view);
            animators.put(view, animator);
        }
        return animator;
    }

    @Override
    public void applyTransformation(float interpolatedTime,
                                       Transformation transformation) {
        // interpolatedTime is ignored, so every frame gets the same alpha and matrix.
        View target = targetRef.get();
        if (null != target) {
            transformation.setAlpha(alpha);
            applyMatrix(transformation.getMatrix(), target);
        }
    }

    public void setScaleX(float scaleX) {
        if (this.scaleX != scaleX) {
            // Capturing first lets invalidateParent also redraw the old area, for example when
            // shrinking from scale 2 to 1.
            captureBounds();
            this.scaleX = scaleX;
            invalidateParent();
        }
    }

    public void setScaleY(float scaleY) {
        if (this.scaleY != scaleY) {
            captureBounds();
            this.scaleY = scaleY;
            invalidateParent();
        }
    }

    public void setAlpha(float alpha) {
        if (this.alpha != alpha) {
            this.alpha = alpha;
            View target = targetRef.get();
            if (null != target) {
                target.invalidate();
            }
        }
    }

    public final void captureBounds() {
        View target = targetRef.get();
        if (null != target) {
            measureBounds(bounds, target);
        }
    }

    public final void invalidateParent() {
        View target = targetRef.get();
        if (null != target && null != target.getParent()) {
            // Floor and ceil round outwards so partly covered pixels are redrawn: a left edge of
            // 10.4 becomes 10 and a right edge of 50.2 becomes 51.
            final RectF invalidRect = this.invalidRect;

            // Get the current bounds of the target.
            measureBounds(invalidRect, target);

            // Join with the previously captured bounds.
            invalidRect.union(bounds);
            ((View) target.getParent()).invalidate((int) Math.floor(invalidRect.left),
                    (int) Math.floor(invalidRect.top), (int) Math.ceil(invalidRect.right),
                    (int) Math.ceil(invalidRect.bottom));
        }
    }

    /**
     * Maps the local box 0,0,width,height through the current transform, then shifts it by left
     * and top into parent coordinates. It overwrites the shared matrix field on each call.
     */
    public final void measureBounds(RectF rect, View target) {
        rect.set(0, 0, target.getWidth(), target.getHeight());

        final Matrix matrix = this.matrix;
        matrix.reset();

        applyMatrix(matrix, target);

        matrix.mapRect(rect);

        rect.offset(target.getLeft(), target.getTop());

        // Straighten coords if rotations flipped them
        if (rect.right < rect.left) {
            final float f = rect.right;
            rect.right = rect.left;
            rect.left = f;
        }
        if (rect.bottom < rect.top) {
            final float f = rect.top;
            rect.top = rect.bottom;
            rect.bottom = f;
        }
    }

    public final void applyMatrix(Matrix matrix, View target) {
        final float width = target.getWidth();
        final float height = target.getHeight();

        final boolean hasPivot = this.hasPivot;
        final float pivotX = hasPivot ? this.pivotX : width / 2;
        final float pivotY = hasPivot ? this.pivotY : height / 2;

        final float rotationX = this.rotationX;
        final float rotationY = this.rotationY;
        final float rotationZ = this.rotationZ;

        if (rotationX != 0 || rotationY != 0 || rotationZ != 0) {
            final Camera camera = this.camera;
            camera.save();
            camera.rotateX(rotationX);
            camera.rotateY(rotationY);
            camera.rotateZ(-rotationZ);
            // getMatrix replaces the matrix contents. The pre and post translation move the pivot
            // to the origin and back, so the rotation turns about the pivot.
            camera.getMatrix(matrix);
            camera.restore();

            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
        }

        final float scaleX = this.scaleX;
        final float scaleY = this.scaleY;
        if (scaleX != 1.0f || scaleY != 1.0f) {
            matrix.postScale(scaleX, scaleY);
            // postScale scales about the origin, so this shifts by -pivot*(scale-1) to keep the
            // pivot fixed. With width 100, pivotX 50 and scaleX 2, the pivot moves to 100, then
            // -0.5*100 = -50 returns it to 50.
            matrix.postTranslate(-(pivotX / width) * ((scaleX * width) - width), -(pivotY / height)
                    * ((scaleY * height) - height));
        }

        // Posted last, so translation is not scaled or rotated.
        matrix.postTranslate(translationX, translationY);
    }
}
