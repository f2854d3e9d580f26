package android.support.v4.app;

import android.view.View;
import android.widget.TextView;

import app.autosize.ScreenScaler;

/**
 * The old screens' scaling helper (ui/more's MoreActivity): sizes and
 * margins in 1920x1080 design pixels, and text sizes, handed on to ScreenScaler.
 */
public final class LayoutScaler {

    private LayoutScaler() {
    }

    public static void a(View view, int width, int height, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        ScreenScaler.setScaledLayout(view, width, height, leftMargin, topMargin, rightMargin, bottomMargin);
    }

    public static void a(TextView view, float size) {
        ScreenScaler.setScaledTextSize(view, size);
    }
}
