package com.zenderex.logupdate;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen adaptation against a design width: after adaptWidth, one "pt" is one design pixel, so a
 * layout drawn for a 1920-wide design fills any screen width the same way.
 */
public class AdaptScreenUtils {

    public static Resources adaptWidth(Context context, Resources resources, int designWidth) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        metrics.xdpi = metrics.widthPixels * 72f / designWidth;
        return resources;
    }

    public static int pt2Px(Context context, float value) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (value * metrics.xdpi / 72f + 0.5f);
    }
}
