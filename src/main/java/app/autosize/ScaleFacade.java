package app.autosize;

public class ScaleFacade {
    public static int scaleHeight(int size) {
        return ScreenScaler.scaleHeight(size);
    }

    public static int scaleWidth(int size) {
        return ScreenScaler.scaleWidth(size);
    }

    /**
     * Same as scaleHeight: vertical sizes use the 1080 reference height.
     */
    public static int scaleVertical(int size) {
        return ScreenScaler.scaleHeight(size);
    }

    public static void scaleSelf(android.view.View view) {
        ScreenScaler.applyLayoutSize(view);
    }

    /** A 1080p text size in px, as the px size for this screen. */
    public static float scaleTextSize(int size) {
        return ScreenScaler.scaleFloat(size);
    }
}
