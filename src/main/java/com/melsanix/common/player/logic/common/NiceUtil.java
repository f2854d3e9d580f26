package com.melsanix.common.player.logic.common;

import android.content.Context;
import android.os.Looper;
import android.util.TypedValue;

/**
 * Small helpers of the MelsaNix player view.
 */
public class NiceUtil {

    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Remembers where playback of url stopped, in milliseconds.
     */
    public static void savePlayPosition(Context context, String url, long position) {
        context.getSharedPreferences("MELSANIX_PLAY_POSITION", Context.MODE_PRIVATE)
                .edit().putLong(url, position).apply();
    }
}
