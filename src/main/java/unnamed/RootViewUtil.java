package unnamed;

import android.view.ViewGroup;

import app.autosize.ScreenScaler;

/** A screen's root sized to the 1920x1080 design, scaled to the display. */
public class RootViewUtil {

    public static void init(ViewGroup root) {
        ScreenScaler.setLayoutSize(root, 1920, 1080);
    }
}
