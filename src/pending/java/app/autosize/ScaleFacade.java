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
}
