package com.dalsaria.update.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.widget.RelativeLayout;

/** Layout and drawables of the update dialog, sized for a 1920x1080 design through ScreenUtil. */
public final class ViewHelper {

    /** Params at (x, y) with size (width, height) in design pixels; MATCH_PARENT/WRAP_CONTENT pass as they are. */
    public static RelativeLayout.LayoutParams createLayoutParams(int x, int y, int width, int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                width < 0 ? width : ScreenUtil.scaleWidth(width), height < 0 ? height : ScreenUtil.scaleHeight(height));
        params.leftMargin = ScreenUtil.scaleWidth(x);
        params.topMargin = ScreenUtil.scaleHeight(y);
        return params;
    }

    /** The focused look over the normal look: the first drawable while focused, else the second. */
    public static Drawable createLayers(Drawable focused, Drawable normal) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_focused}, focused);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    public static Drawable createGradient(int startColor, int endColor, int radius) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static Drawable createRoundRect(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /** Whether this app may ask the system to install a package. */
    public static boolean canInstallPackages(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.O
                || context.getPackageManager().canRequestPackageInstalls();
    }
}
