package com.melsanix.common.player.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * desc   : 屏幕尺寸工具
 */

public class ScreenUtils {

    /**
     * This holds static helpers only, and constructing it always throws.
     */
    public ScreenUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }


    /**
     * 获取屏幕的宽度px
     * @param context 上下文
     * @return 屏幕宽px
     */
    public static int getScreenWidth(Context context){
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics may exclude system bars, so this can differ from LPUtils.sScreenWidth, which
        // comes from getRealSize.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }


    /**
     * 获取屏幕的高度px
     * @param context 上下文
     * @return 屏幕高px
     */
    public static int getScreenHeight(Context context){
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 是否是全屏规格的面板
     *
     * @param context 上下文
     * @param width  面板宽度
     * @param height 面板高度
     * @return true 全屏
     */
    public static boolean isFullScreen(Context context ,int width,int height) {
        // This is an exact pixel match on both sides, and it queries the display metrics twice.
        return width == getScreenWidth(context)
                && height == getScreenHeight(context);
    }
}
