package app.screen;

import app.autosize.ScreenScaler;

/** Sizes of the 1920x1080 design converted to this screen, through ScreenScaler. */
public class DimenConverter {
    private static final DimenConverter INSTANCE = new DimenConverter();

    public static DimenConverter getInstance() {
        return INSTANCE;
    }

    public static DimenConverter get() {
        return INSTANCE;
    }

    public int scale(int size) {
        return ScreenScaler.scaleWidth(size);
    }

    public int toPx(int size) {
        return ScreenScaler.scaleWidth(size);
    }

    public int scaleY(int size) {
        return ScreenScaler.scaleHeight(size);
    }

    public int scaleHeight(int size) {
        return ScreenScaler.scaleHeight(size);
    }

    public int scaleDimen(int size) {
        return ScreenScaler.scaleWidth(size);
    }

    /** A 1080p text size in px, as the px size for this screen. */
    public int scaleTextSize(int size) {
        return Math.round(ScreenScaler.scaleFloat(size));
    }

    public int dpToPx(int dp) {
        return (int) (dp * ScreenScaler.density + 0.5f);
    }

    /** A design width times getScaleNumerator() / getScaleDenominator() is the width on this screen. */
    public int getScaleNumerator() {
        return ScreenScaler.screenWidth;
    }

    public int getScaleDenominator() {
        return 1920;
    }
}
