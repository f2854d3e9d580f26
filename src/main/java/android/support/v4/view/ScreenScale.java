package android.support.v4.view;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import app.autosize.ScreenScaler;

/**
 * The app's old screen-scaling helper, reached under this name by the older screens: sizes are
 * designed for 1920x1080 and scaled to the running screen by {@link ScreenScaler}.
 */
public final class ScreenScale {

    /** Reads the screen's metrics once at start-up. */
    public static void f() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        ScreenScaler.screenWidth = dm.widthPixels;
        ScreenScaler.screenHeight = dm.heightPixels;
        ScreenScaler.density = dm.scaledDensity;
    }

    public static boolean a(String text) {
        return TextUtils.isEmpty(text);
    }

    public static int a(int width) {
        return ScreenScaler.scaleWidth(width);
    }

    public static int b(int height) {
        return ScreenScaler.scaleHeight(height);
    }

    public static void a(View view, float textSize) {
        ScreenScaler.setScaledTextSize(view, textSize);
    }

    public static void a(View view, int width, int height) {
        ScreenScaler.setLayoutSize(view, width, height);
    }
}
