/*
 * Resource lookups go through the application singleton and turn any Throwable into a neutral
 * value: 0, an empty string or a transparent drawable. This lets callers skip try blocks. The
 * remaining helpers are small view and bitmap utilities, plus a nullable static flag that
 * isInTouchMode treats as false until it is set to true.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.TV_application;

import app.autosize.ScreenScaler;

public class ResourceUtil {

    public static int dpToPx(float dp) {
        float scale;
        try {
            // Any failure while reading the density, such as a null application instance, yields
            // 0.
            scale = TV_application.getInstance().getResources().getDisplayMetrics().density;
        } catch (Throwable e) {
            return 0;
        }
        // Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.0, so 5 rather than 4.
        return (int) ((dp * scale) + 0.5f);
    }

    public static Drawable getDrawableSafe(int resId) {
        try {
            return ContextCompat.getDrawable(TV_application.getInstance(), resId);
        } catch (Throwable e) {
            return new ColorDrawable(Color.TRANSPARENT);
        }
    }

    public static String getStringSafe(int resId) {
        try {
            return TV_application.getInstance().getString(resId);
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Returns ScreenScaler.scaleWidth applied to the argument; no color is looked up.
     */
    public static int getColorById(int id) {
        return ScreenScaler.scaleWidth(id);
    }

    /**
     * Returns ScreenScaler.scaleHeight applied to the argument.
     */
    public static int getColorAlt(int id) {
        return ScreenScaler.scaleHeight(id);
    }

    public static String getStringFormatted(int resId, Object... args) {
        try {
            return TV_application.getInstance().getString(resId, args);
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * A failed lookup returns 0, which as a color value is fully transparent.
     */
    public static int getColorSafe(int id) {
        try {
            return TV_application.getInstance().getResources().getColor(id);
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * Null and already recycled bitmaps are skipped, so callers may pass any mix of them. A
     * recycled bitmap must not be drawn afterwards.
     */
    public static void recycleBitmaps(Bitmap... bitmaps) {
        for (Bitmap bitMap : bitmaps) {
            if (bitMap != null && !bitMap.isRecycled()) {
                bitMap.recycle();
            }
        }
    }

    /**
     * Null means the state is unknown; isInTouchMode reads null the same as false.
     */
    public static Boolean cachedFlag;

    public static Boolean getCachedFlag() {
        return cachedFlag;
    }

    public static void setCachedFlag(Boolean cachedFlag) {
        ResourceUtil.cachedFlag = cachedFlag;
    }

    public static boolean canScrollDown(RecyclerView recyclerView) {
        // True while the visible extent plus the scrolled offset is less than the total range.
        // With range 1000 and extent 400, offset 600 gives false and offset 500 gives true.
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() < recyclerView.computeVerticalScrollRange();
    }

    public static void setBoldText(TextView textView, boolean isBold) {
        try {
            Paint paint = textView.getPaint();
            if (paint != null) {
                paint.setFakeBoldText(isBold);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isLargeScreen(Context context) {
        // The low four bits (mask 15) of screenLayout hold the size class, where 3 is large and 4
        // is xlarge, so both pass. An all-zero layout also counts as large.
        return (context.getResources().getConfiguration().screenLayout & 15) >= 3 || context.getResources().getConfiguration().screenLayout == 0;
    }

    // The members above under the other names the callers use.
    public static int getColor(int id) { return getColorSafe(id); }
    public static Drawable getDrawable(int resId) { return getDrawableSafe(resId); }
    public static String getString(int resId) { return getStringSafe(resId); }
    public static int toPx(float dp) { return dpToPx(dp); }
    public static int scaleSize(int size) { return ScreenScaler.scaleWidth(size); }

    /** Whether the screen was last used by touch rather than by keys (set by BaseActivity). */
    public static boolean isInTouchMode() { return Boolean.TRUE.equals(cachedFlag); }
}
