package com.tv.wellavex.utils.layout;

import android.view.View;

import app.autosize.ScreenScaler;

/**
 * The old search's scaling helper: sizes and margins in 1920x1080 design pixels, and text sizes,
 * handed on to ScreenScaler (-1 and -2 stay MATCH_PARENT and WRAP_CONTENT).
 */
public final class LayoutAdapter {

    private LayoutAdapter() {
    }

    public static int scale(int size) {
        return ScreenScaler.scaleWidth(size);
    }

    public static int scaleSize(int size) {
        return ScreenScaler.scaleWidth(size);
    }

    public static void setTextSize(View view, float size) {
        ScreenScaler.setScaledTextSize(view, size);
    }

    public static void setSize(View view, int width, int height) {
        ScreenScaler.setLayoutSize(view, width, height);
    }

    public static void setSizeAndOffset(View view, int width, int height, int left, int top) {
        ScreenScaler.setScaledLayout(view, width, height, left, top);
    }

    public static void setSizeAndLeftTopMargin(View view, int width, int height, int left, int top) {
        ScreenScaler.setScaledLayout(view, width, height, left, top);
    }

    public static void setSizeAndMargins(View view, int width, int height, int left, int top, int right, int bottom) {
        ScreenScaler.setScaledLayout(view, width, height, left, top, right, bottom);
    }
}
