package com.dalsaria.flames.ui.util;

import android.view.View;

/** Shows and hides views; a null view is left alone. */
public final class ViewUtils {

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
