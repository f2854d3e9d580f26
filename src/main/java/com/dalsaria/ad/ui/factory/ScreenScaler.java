package com.dalsaria.ad.ui.factory;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Scales the ad layouts, designed on a 1920-pixel-wide screen, to the device's width.
 */
public final class ScreenScaler {
    public static final int DESIGN_WIDTH = 1920;
    private static float scale = 1f;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        scale = Math.max(metrics.widthPixels, metrics.heightPixels) / (float) DESIGN_WIDTH;
    }

    public static int scale(int size) {
        return Math.round(size * scale);
    }
}
