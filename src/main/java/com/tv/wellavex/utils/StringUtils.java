package com.tv.wellavex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import base.activity.BaseActivity;

/** The old screens' text and background helpers. */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** Sets the app's asset picture {@code name} as the view's background (none when it is missing). */
    public static void setAssetBackground(Context context, View view, String name) {
        Bitmap bitmap = BaseActivity.getInstance().getImageCache().getBitmap(name);
        if (bitmap != null) {
            view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        }
    }
}
