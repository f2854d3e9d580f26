/*
 * Static pass-throughs to ScreenScaler for padding, size with margins, and text size given as
 * 1080p reference values. Each call scales its numbers immediately against whatever screen metrics
 * ScreenScaler has loaded.
 */
package app.autosize;

import android.view.View;
import android.widget.TextView;

public class ScaleHelper {
    public static void setScaledPadding(View view, int left, int top, int right, int bottom) {
        ScreenScaler.setScaledPadding(view, left, top, right, bottom);
    }

    public static void setScaledLayout(View view, int width, int height, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        ScreenScaler.setScaledLayout(view, width, height, leftMargin, topMargin, rightMargin, bottomMargin);
    }

    /**
     * 调整View中文字的大小
     */
    public static void setScaledTextSize(TextView view, int size) {
        ScreenScaler.setScaledTextSize(view, size);
    }
}
