/*
 * Scales sizes designed for a 1920×1080 screen to the current display. init must run first to
 * cache width, height and scaled density; before that, every scale method returns 0.
 */
package com.dalsaria.update.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {


    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.scaledDensity;

        // These two reported heights are replaced by 720 and 1080 before any scaling.
        if (screenHeight == 672) {
            screenHeight = 720;
        }
        else if (screenHeight == 1008) {
            screenHeight = 1080;
        }
    }

    public static int scaleWidth(int widthInPxWithBasicScreenWidth) {
        final int basicScreenWidth = 1920;
        // Multiplying before dividing keeps precision: on a 1280-wide screen, 300 gives 300 * 1280
        // / 1920 = 200.
        return widthInPxWithBasicScreenWidth * screenWidth / basicScreenWidth;
    }

    public static int scaleDp(int dpWithBasicScreen) {
        final int basicScreenMinSide = Math.min(1920, 1080);
        // The integer division by 1080 happens before the float division by density. With a 720
        // short side and density 1.5, 60 gives 60 * 720 / 1080 = 40, then 40 / 1.5 = 26.67,
        // truncated to 26.
        return (int) (dpWithBasicScreen * Math.min(screenWidth, screenHeight) / basicScreenMinSide / getDensity());
    }

    public static int scaleHeight(int heightInPxWithBasicScreenHeight) {
        final int basicScreenHeight = 1080;
        return heightInPxWithBasicScreenHeight * screenHeight / basicScreenHeight;
    }

    /** A text size for setTextSize (sp), from a size in pixels of the 1920-wide design. */
    public static float scaleFont(int fontInPxWithBasicScreenWidth) {
        // With a width of 1280 and density 2, 48 scales to 32 and gives 16 sp. A density of 0
        // falls back to 1.
        return scaleWidth(fontInPxWithBasicScreenWidth) / (density > 0 ? density : 1f);
    }

    public static float getDensity() {
        return density;
    }


    public static int scaleMinSide(int valueInPxWithBasicScreenMinSide){
        return valueInPxWithBasicScreenMinSide * Math.min(screenWidth, screenHeight) / Math.min(1920, 1080);
    }
}
