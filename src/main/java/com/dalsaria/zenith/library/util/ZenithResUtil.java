/*
 * Resolves resources, converts between dp, sp and pixels, and sets view backgrounds. Lookups read
 * through ZenithApplication.instance, and the background setters take a View and, for bitmaps, a
 * Context. Most getters catch Throwable and hand back a neutral default (0, empty string, empty
 * array, transparent drawable or null bitmap) instead of failing. The px2Gon methods delegate to
 * ScreenScaler, and the window size getters and recycleBitmap have no such guard.
 */
package com.dalsaria.zenith.library.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;

import app.autosize.ScreenScaler;
import com.dalsaria.zenith.library.application.ZenithApplication;

public final class ZenithResUtil {
    private final static String TAG = ZenithResUtil.class.getSimpleName();

    private ZenithResUtil() {
    }

    public static int px2GonX(int orig) {
        return ScreenScaler.scaleWidth(orig);
    }

    public static int px2GonY(int orig) {
        return ScreenScaler.scaleHeight(orig);
    }

    public static int px2Gon(int orig) {
        return ScreenScaler.scale(orig);
    }

    public static int px2GonTextSize(int orig) {
        return ScreenScaler.toSpValue(orig);
    }

    public static int dip2px(float dpValue) {
        int result = 0;
        try {
            final float scale = ZenithApplication.instance.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds positive values to nearest: 10.3 dp at density
            // 2.0 gives 20.6 + 0.5 = 21.1, truncated to 21.
            result = (int) (dpValue * scale + 0.5f);
        } catch (Throwable e) {
        }
        return result;
    }

    public static int sp2px(float spValue) {
        int result = 0;
        try {
            // scaledDensity includes the user's font-size setting, so the same sp value yields
            // more pixels when larger text is chosen.
            final float fontScale = ZenithApplication.instance.getResources().getDisplayMetrics().scaledDensity;
            result = (int) (spValue * fontScale + 0.5f);
        } catch (Throwable e) {
        }
        return result;
    }

    public static int px2dip(float pxValue) {
        int result = 0;
        try {
            final float scale = ZenithApplication.instance.getResources().getDisplayMetrics().density;
            // This is the inverse of dip2px: 21 px at density 2.0 gives 10.5 + 0.5 = 11 dp.
            result = (int) (pxValue / scale + 0.5f);
        } catch (Throwable e) {
        }
        return result;
    }

    public static String getString(int id) {
        String result = "";
        try {
            result = ZenithApplication.instance.getString(id);
        } catch (Throwable e) {
        }
        return result;
    }

    public static String getString(int id, Object... args) {
        String result = "";
        try {
            // args fill the format specifiers of the string resource; a missing id or bad
            // arguments leave the empty string.
            result = ZenithApplication.instance.getString(id, args);
        } catch (Throwable e) {
        }
        return result;
    }

    public static String[] getArrayString(int id) {
        String[] result = new String[0];
        try {
            result = ZenithApplication.instance.getResources().getStringArray(id);
        } catch (Throwable e) {
        }
        return result;
    }

    public static int getColor(int id) {
        int result = 0;
        try {
            // Uses the theme-less Resources.getColor. A missing id yields 0, which as a color is
            // fully transparent black.
            result = ZenithApplication.instance.getResources().getColor(id);
        } catch (Throwable e) {
        }
        return result;
    }

    public static float getDimension(int id) {
        float result = 0;
        try {
            result = ZenithApplication.instance.getResources().getDimension(id);
        } catch (Throwable e) {
        }
        return result;
    }

    public static float getDimensionPixelSize(int id) {
        float result = 0;
        try {
            // The dimension is rounded to whole pixels as an int and widened to float here;
            // getDimension keeps the fractional value.
            result = ZenithApplication.instance.getResources().getDimensionPixelSize(id);
        } catch (Throwable e) {
        }
        return result;
    }

    @SuppressLint("NewApi")
    public static Drawable getDrawable(int id) {
        // Starts as a transparent drawable so that a lookup that throws still returns something
        // drawable. If ContextCompat returns null, that null is passed through.
        Drawable result = new ColorDrawable(Color.TRANSPARENT);
        try {
            result = ContextCompat.getDrawable(ZenithApplication.instance, id);
        } catch (Throwable e) {
        }
        return result;
    }

    public static Bitmap getBitmap(int id) {
        Bitmap result = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at full size without subsampling, in RGB_565. This uses half the memory of
            // ARGB_8888 but has no alpha, so transparent areas of the image lose their
            // transparency.
            options.inSampleSize = 1;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            result = BitmapFactory.decodeResource(ZenithApplication.instance.getResources(), id, options);
        } catch (Throwable e) {
        }
        return result;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public static void setDrawable(View view, Drawable bg) {
        try {
            int sdkVersion = Build.VERSION.SDK_INT;
            // setBackground exists only from API 16, so API 15 and below use the older
            // setBackgroundDrawable. Any failure is silently ignored.
            if (sdkVersion > 15) {
                view.setBackground(bg);
            } else {
                view.setBackgroundDrawable(bg);
            }
        } catch (Throwable e) {
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public static void setBitmap(Context context, View view, Bitmap bg) {
        try {
            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion > 15) {
                // The bitmap is wrapped with the context's resources so that the drawable takes
                // that display density, with the same API split as setDrawable.
                view.setBackground(new BitmapDrawable(context.getResources(), bg));
            } else {
                view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bg));
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 获取屏幕宽高
     */
    public static int getWindowWidth() {
        // Unlike the getters above, this has no guard and reads the current display width in
        // pixels.
        return ZenithApplication.instance.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight() {
        return ZenithApplication.instance.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 安全回收多个bitmap
     *
     * @param bitmaps
     */
    public static void recycleBitmap(Bitmap... bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            // Null entries and bitmaps already recycled are skipped, so the same bitmap may be
            // passed more than once.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
