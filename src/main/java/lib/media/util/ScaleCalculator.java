package lib.media.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * The size of the video view inside the player view for a scale type: 0 the video's own aspect,
 * 1 a 4:3 box, 2 a 16:9 box, 3 the whole player view; a custom width and height (both above 0)
 * give their own aspect. The box is the largest of that aspect that fits the player view.
 */
public final class ScaleCalculator {

    public static final class Result {
        public final int width;
        public final int height;

        Result(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static Result calculate(int scaleType, View parent, View child, int videoWidth, int videoHeight,
                                   int customWidth, int customHeight) {
        int parentW = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() : parent.getWidth();
        int parentH = parent.getMeasuredHeight() > 0 ? parent.getMeasuredHeight() : parent.getHeight();
        if (parentW <= 0 || parentH <= 0) {
            return new Result(0, 0);
        }
        float aspect;
        if (customWidth > 0 && customHeight > 0) {
            aspect = customWidth / (float) customHeight;
        } else {
            switch (scaleType) {
                case 1:
                    aspect = 4f / 3f;
                    break;
                case 2:
                    aspect = 16f / 9f;
                    break;
                case 3:
                    return new Result(parentW, parentH);
                default:
                    if (videoWidth <= 0 || videoHeight <= 0) {
                        return new Result(0, 0);
                    }
                    aspect = videoWidth / (float) videoHeight;
                    break;
            }
        }
        if (parentW / (float) parentH > aspect) {
            return new Result(Math.round(parentH * aspect), parentH);
        }
        return new Result(parentW, Math.round(parentW / aspect));
    }

    /** Sizes the child for the scale type now. */
    public static void apply(int scaleType, View parent, View child, int videoWidth, int videoHeight,
                             int customWidth, int customHeight) {
        if (child == null) {
            return;
        }
        Result result = calculate(scaleType, parent, child, videoWidth, videoHeight, customWidth, customHeight);
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (result.width > 0 && result.height > 0 && params != null) {
            params.width = result.width;
            params.height = result.height;
            child.setLayoutParams(params);
        }
    }
}
