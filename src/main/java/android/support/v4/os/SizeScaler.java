package android.support.v4.os;

import android.view.View;
import android.widget.TextView;

import app.autosize.ScreenScaler;

/**
 * The old player screens' scaling helper (activity/LiveBuyVideoActivity):
 * sizes and margins in 1920x1080 design pixels, and text sizes, handed on to ScreenScaler.
 */
public final class SizeScaler {

    private SizeScaler() {
    }

    public static void a(View view, int width, int height, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        ScreenScaler.setScaledLayout(view, width, height, leftMargin, topMargin, rightMargin, bottomMargin);
    }

    public static void a(View view, int width, int height, int leftMargin, int topMargin) {
        ScreenScaler.setScaledLayout(view, width, height, leftMargin, topMargin);
    }

    public static void a(View view, int width, int height) {
        ScreenScaler.setLayoutSize(view, width, height);
    }

    public static void a(TextView view, float size) {
        ScreenScaler.setScaledTextSize(view, size);
    }

    /** A horizontal design size, scaled. */
    public static int a(int size) {
        return ScreenScaler.scaleWidth(size);
    }

    /** A vertical design size, scaled. */
    public static int b(int size) {
        return ScreenScaler.scaleHeight(size);
    }
}
