package com.dalsaria.flames.provider.dal.util;

import android.content.Context;
import android.widget.Toast;

/** A short toast. */
public final class ToastUtil {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
