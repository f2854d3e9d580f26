package base.utils;

import android.view.View;
import android.widget.TextView;

import app.autosize.ScreenScaler;

/** Sizes given for the 1920x1080 design screen, applied scaled to the display. */
public class ScaleUtil {
    public static void setTextSize(TextView view, int size) {
        ScreenScaler.setScaledTextSize(view, size);
    }

    public static void setViewSize(View view, int width, int height) {
        ScreenScaler.setLayoutSize(view, width, height);
    }
}
