package com.melsanix.common.player.utils;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;

/**
 * layout params utilities to adapter different width and height
 */

public class LPUtils {

    /**
     * This stays 1.0, meaning no scaling, until init succeeds.
     */
    public static double sRatio = 1.0;

    public static int sScreenWidth = 0;

    public static int sScreenHeight = 0;

    /**
     * Init LPUtils with the design screen width and design screen height for sth specified screen
     * for example: the design screen resolution is 1280*720, the current screen resolution is
     * 2560*1440
     *
     * @param context      the activity context
     * @param screenWidth  the design screen width
     * @param screenHeight the design screen height
     */
    public static void init(Context context, double screenWidth, double screenHeight) {
        // This returns before the context check, so a null context with a non-positive design size
        // does not throw. The screen size fields keep their old values.
        if (screenWidth <= 0 || screenHeight <= 0) {
            sRatio = 1.0;
            return;
        }

        if (context == null) {
            throw new IllegalArgumentException("the context is null, can not init LPUtils");
        }

        int currentScreenWidth = 0;
        int currentScreenHeight = 0;
        // getRealSize includes system bars such as navigation. The older display metrics may leave
        // them out.
        if (17 <= Build.VERSION.SDK_INT) {
            Point point = new Point();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getRealSize(point);
            currentScreenWidth = point.x;
            currentScreenHeight = point.y;
        } else {
            currentScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
            currentScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        }

        // The cross-multiplication compares aspect ratios without dividing and keeps the smaller
        // scale, so the design fits both axes. For example, a 1920×1200 screen with a 1280×720
        // design gives 1382400 < 1536000, so the ratio is 1.5, not 1.667. A 2560×1440 screen with
        // the same design falls to the else branch and gives 2.0.
        if (currentScreenWidth * screenHeight < currentScreenHeight * screenWidth) {
            sRatio = currentScreenWidth / screenWidth;
        } else {
            sRatio = currentScreenHeight / screenHeight;
        }
        sScreenWidth = currentScreenWidth;
        sScreenHeight = currentScreenHeight;
    }

    /**
     * convert the width and height of layoutParams. This method will alter the layoutParams itself.
     *
     * @param layoutParams the layout params to convert
     * @return the input layoutParams
     */
    public static ViewGroup.LayoutParams convertIn(ViewGroup.LayoutParams layoutParams) {
        if (layoutParams == null) {
            return null;
        }
        // This mutates in place, and every convert call scales again, so converting the same
        // params twice scales twice.
        convertInLayoutParams(layoutParams);
        return layoutParams;
    }

    /**
     * convert the padding of the view
     *
     * @param view the view whose padding is converted
     */
    public static void convertInPadding(View view) {
        if (view == null) {
            return;
        }

        int left = view.getPaddingLeft();
        int right = view.getPaddingRight();
        int top = view.getPaddingTop();
        int bottom = view.getPaddingBottom();

        // Padding is scaled like any other int, including the zero-result guard in convertIn.
        view.setPadding(convertIn(left), convertIn(top), convertIn(right), convertIn(bottom));
    }

    public static void convertInLayoutParams(ViewGroup.LayoutParams layoutParams) {
        if (layoutParams instanceof AbsoluteLayout.LayoutParams) {
            AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) layoutParams;
            lp.x = convertIn(lp.x);
            lp.y = convertIn(lp.y);
        } else if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.leftMargin = convertIn(marginLayoutParams.leftMargin);
            marginLayoutParams.topMargin = convertIn(marginLayoutParams.topMargin);
            marginLayoutParams.rightMargin = convertIn(marginLayoutParams.rightMargin);
            marginLayoutParams.bottomMargin = convertIn(marginLayoutParams.bottomMargin);
        }
        // Width and height are always converted, whatever the margin or position type.
        layoutParams.width = convertInWidthHeight(layoutParams.width);
        layoutParams.height = convertInWidthHeight(layoutParams.height);
    }

    public static int convertInWidthHeight(int widthOrHeight) {
        // Negative values are MATCH_PARENT (-1) and WRAP_CONTENT (-2), which must pass through
        // unscaled.
        if (widthOrHeight < 0) {
            return widthOrHeight;
        }
        return convertIn(widthOrHeight);
    }

    /**
     * convert the input to real resolution width or height
     *
     * @param input the design value
     * @return the converted value, or the input if it converts to 0
     */
    public static int convertIn(int input) {
        // The cast truncates toward zero. For example, 3 × 1.5 gives 4, and -3 × 0.5 gives -1.
        int output = (int) (input * sRatio);
        // A non-zero size that would scale to 0 keeps its design value, so 1 at ratio 0.4 stays 1
        // instead of vanishing. An input of 0 stays 0.
        if (output == 0) {
            return input;
        }
        return output;
    }

    /**
     * convert the input to real heigh or width
     *
     * @param input the design value
     * @return the converted value
     */
    public static float convertIn(float input) {
        // There is no zero guard here, unlike the int version.
        return (float) (input * sRatio);
    }

    public static double convertIn(double input) {
        return input * sRatio;
    }
}
