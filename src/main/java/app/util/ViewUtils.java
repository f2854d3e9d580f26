package app.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.autosize.ScreenScaler;
import app.util.view.BackgroundUtil;

/** Small view helpers: visibility, 1080p sizes, bold text and rounded corners. */
public class ViewUtils {

    public static void showView(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hideView(View view) {
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    public static void show(View view) {
        showView(view);
    }

    public static void hide(View view) {
        hideView(view);
    }

    public static void hideViews(View... views) {
        for (View view : views) {
            hideView(view);
        }
    }

    /** Sets view's size in 1080p pixels (-1 and -2 pass unscaled). */
    public static void resizeView(View view, int width, int height) {
        ScreenScaler.setLayoutSize(view, width, height);
    }

    public static void setBold(TextView textView, boolean bold) {
        ResourceUtil.setBoldText(textView, bold);
    }

    /** Clips view to rounded corners of radius pixels; 0 takes the rounding off. */
    public static void setCornerRadius(View view, int radius) {
        OutlineUtil.applyRoundOutline(view, radius > 0, radius);
    }

    /** The corner rounding under the name part of the callers use. */
    public static void setLayerType(View view, int radius) {
        setCornerRadius(view, radius);
    }

    public static String getString(int resId, Object... args) {
        return ResourceUtil.getStringFormatted(resId, args);
    }

    public static void setBackground(View view, Drawable drawable) {
        BackgroundUtil.setBackground(view, drawable);
    }
}
