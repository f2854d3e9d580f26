package anim.compat;

import android.view.View;

import anim.transform.TransformAnimation;

/**
 * @extraDesc: View动画兼容类
 */
public final class ViewAnimCompat {

    /**
     * Sets the alpha component of this view, as a float between 0 and 1.
     *
     * @param alpha the new alpha, between 0 and 1.
     */
    public static void setAlpha(View view, float alpha) {
        // Below API 11, View has no setAlpha or setScaleX. There the value is kept in a fill-after
        // TransformAnimation attached to the view; otherwise the platform property is set
        // directly.
        if (TransformAnimation.useLegacy) {
            TransformAnimation.obtain(view).setAlpha(alpha);
        } else {
            CompatImpl.setAlpha(view, alpha);
        }
    }

    /**
     * The amount to scale the x coordinate of the view by about the pivot point.
     * The default value is <code>1</code>.
     *
     * @param scaleX the scaling factor.
     */
    public static void setScaleX(View v, float scaleX) {
        // Same split as setAlpha. The legacy path stores the scale in the view's current
        // TransformAnimation.
        if (TransformAnimation.useLegacy) {
            TransformAnimation.obtain(v).setScaleX(scaleX);
        } else {
            CompatImpl.setScaleX(v, scaleX);
        }
    }

    /**
     * The amount to scale the y coordinate of the view by about the pivot point.
     * The default value is <code>1</code>.
     *
     * @param scaleY the scaling factor.
     */
    public static void setScaleY(View v, float scaleY) {
        if (TransformAnimation.useLegacy) {
            TransformAnimation.obtain(v).setScaleY(scaleY);
        } else {
            CompatImpl.setScaleY(v, scaleY);
        }
    }

    /**
     * Direct platform calls. They are only reached when useLegacy is false, since these View
     * methods need API 11 or later.
     */
    public static final class CompatImpl {

        /**
         * Sets the alpha component of this view, as a float between 0 and 1.
         *
         * @param alpha the new alpha, between 0 and 1.
         */
        public static void setAlpha(View view, float alpha) {
            view.setAlpha(alpha);
        }

        /**
         * The amount to scale the x coordinate of the view by about the pivot point.
         * The default value is <code>1</code>.
         *
         * @param scaleX the scaling factor.
         */
        public static void setScaleX(View v, float scaleX) {
            v.setScaleX(scaleX);
        }

        /**
         * The amount to scale the y coordinate of the view by about the pivot point.
         * The default value is <code>1</code>.
         *
         * @param scaleY the scaling factor.
         */
        public static void setScaleY(View v, float scaleY) {
            v.setScaleY(scaleY);
        }
    }
}
