/*
 * Adapts view sizes laid out for a 1920x1080 design to the actual screen. initScreenScale stores
 * in screenWidthScale the ratio of the screen width to the design's long or short side.
 * resetViewWithScale multiplies the padding, positive sizes and margins of a whole view tree by a
 * given factor. Rounding goes through convertFloatToInt, which keeps any positive value at least 1
 * pixel. dp2px is a separate, density-based conversion.
 */
package com.ixraren.ottplayer.util;

import com.ixraren.protocols.utils.LogUtils;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.math.BigDecimal;

public class SizeUtil {

    /**
     * Stays 1.0 until initScreenScale runs, and resetViewWithScale does nothing for a factor of 1.
     */
    public static float screenWidthScale = 1.0f;
    private static final float UIDesign_W = 1920f;
    private static final float UIDesign_H = 1080f;
    private static final String TAG = "SizeUtil";

    public static void initScreenScale(Context mContext) {
        DisplayMetrics dm = SizeUtil.getLocalDisplayMetrics(mContext);
        int sysWidth = dm.widthPixels;
        int sysHeight = dm.heightPixels;

        // Landscape divides the width by 1920 and portrait by 1080, so a 1280x720 screen gives
        // 1280 / 1920 ≈ 0.667 and a 720x1280 screen gives 720 / 1080 ≈ 0.667.
        if (dm.widthPixels > dm.heightPixels) {
            screenWidthScale = dm.widthPixels / UIDesign_W;
        } else {
            screenWidthScale = dm.widthPixels / UIDesign_H;
        }
        Log.e(TAG, "sysWidth: " + sysWidth + "  sysHeight: " + sysHeight + " " + screenWidthScale);
    }

    /**
     * 获得系统当前屏幕分辨率
     */
    public static DisplayMetrics getLocalDisplayMetrics(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * 按比例缩放 view 及其所有子 view 的尺寸、内边距和外边距
     */
    public static void resetViewWithScale(View view, float scale) {
        // A null view also ends the recursion, which covers empty slots in the children array.
        if (scale == 1 || view == null) {
            return;
        }
        resetView(view, scale);
        if (view instanceof ViewGroup) {
            View[] children = null;
            try {
                Field field = null;
                // Reads ViewGroup's private mChildren array by reflection; if it cannot be read,
                // the error is printed and only the group itself is scaled.
                field = ViewGroup.class.getDeclaredField("mChildren");
                field.setAccessible(true);
                children = (View[]) field.get(view);
            } catch (SecurityException e1) {
                e1.printStackTrace();
            } catch (NoSuchFieldException e1) {
                e1.printStackTrace();
            } catch (IllegalArgumentException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            }

            if (children != null) {
                for (View c : children) {
                    resetViewWithScale(c, scale);
                }
            }
        }
    }

    /**
     * 强制转换float为int
     */
    public static int convertFloatToInt(float scaleSize) {
        // Values in (0, 1] become 1; others round half up, so 0.3 gives 1, 2.5 gives 3 and 0 stays
        // 0.
        BigDecimal b = new BigDecimal(scaleSize);
        if (scaleSize > 0 && scaleSize <= 1) {
            return 1;
        }
        return b.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    private static void resetView(View view, float scale) {
        // Each padding side that is positive stays at least 1 pixel after scaling: with scale 0.5,
        // padding 1 becomes 0.5 and then 1, and padding 30 becomes 15.
        int paddingleft = (view.getPaddingLeft() * scale) > 0 && ((view.getPaddingLeft()
                * scale) < 0.5) ? 1 : (convertFloatToInt(view.getPaddingLeft() * scale));
        int paddingright = (view.getPaddingRight() * scale) > 0 && ((view.getPaddingRight()
                * scale) < 0.5) ? 1 : (convertFloatToInt(view.getPaddingRight() * scale));
        view.setPadding(paddingleft,
                ((view.getPaddingTop() * scale) > 0 && ((view.getPaddingTop() * scale) < 0.5))
                        ? 1 : (convertFloatToInt(view.getPaddingTop() * scale)),
                paddingright, ((view.getPaddingBottom() * scale) > 0
                        && ((view.getPaddingBottom() * scale) < 0.5))
                        ? 1
                        : (convertFloatToInt(view.getPaddingBottom() * scale)));
        // Changes are made on the view's existing LayoutParams object; a view with no params keeps
        // only its new padding.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        // Only positive sizes are scaled, so 0, MATCH_PARENT (-1) and WRAP_CONTENT (-2) are kept
        // as they are.
        if (params.width > 0) {
            params.width = convertFloatToInt(params.width * scale);
        }
        if (params.height > 0) {
            params.height = convertFloatToInt(params.height * scale);
        }
        LogUtils.d(TAG, view.toString() + "width:" + params.width + "   height" + params.height);
        // Margins are scaled only for MarginLayoutParams, with the same at-least-1-pixel rule for
        // positive values.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            if ((marginParams.leftMargin * scale > 0) && ((marginParams.leftMargin * scale) < 0.5)) {
                marginParams.leftMargin = 1;
            } else {
                marginParams.leftMargin = convertFloatToInt(marginParams.leftMargin * scale);
            }
            if ((marginParams.rightMargin * scale > 0) && ((marginParams.rightMargin * scale) < 0.5)) {
                marginParams.rightMargin = 1;
            } else {
                marginParams.rightMargin = convertFloatToInt(marginParams.rightMargin * scale);
            }
            if ((marginParams.topMargin * scale > 0) && ((marginParams.topMargin * scale) < 0.5)) {
                marginParams.topMargin = 1;
            } else {
                marginParams.topMargin = convertFloatToInt(marginParams.topMargin * scale);
            }
            if ((marginParams.bottomMargin * scale > 0) && ((marginParams.bottomMargin * scale) < 0.5)) {
                marginParams.bottomMargin = 1;
            } else {
                marginParams.bottomMargin = convertFloatToInt(marginParams.bottomMargin * scale);
            }
        }
    }

    public static int dp2px(Context mContext, float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive results to the nearest pixel: 10dp at
        // density 1.75 gives (int) 18.0 = 18.
        return (int) (dpValue * scale + 0.5f);
    }
}
