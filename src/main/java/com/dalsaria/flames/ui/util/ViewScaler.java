package com.dalsaria.flames.ui.util;

import android.view.View;

/** Grows a focused view by a factor and shrinks it back, with a short animation. */
public final class ViewScaler {

    private static final long DURATION = 200;

    public static void scaleUp(View view, float factor) {
        view.animate().scaleX(factor).scaleY(factor).setDuration(DURATION).start();
    }

    public static void scaleDown(View view, float factor) {
        view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
    }
}
