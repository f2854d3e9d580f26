/*
 * Scales pixel values designed for a 1920x1080 reference screen to the running screen.
 * loadScreenMetrics, or init, fills the shared static width, height and scaled density, and every
 * scaling method reads them, so it must run first. Horizontal values scale by width/1920 and
 * vertical ones by height/1080. Text sizes scale by the shorter screen side over 1080 and are then
 * turned into sp. The view helpers apply these to padding, margins, layout sizes and TextView
 * limits, either per view or recursively over a view tree, and the short-named methods at the end
 * delegate to them.
 */
package app.autosize;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

public class ScreenScaler {
    /**
     * All three stay 0 until loadScreenMetrics runs; until then scaleWidth and scaleHeight give 0
     * for 0 and -1 or 1 for any other size.
     */
    public static int screenWidth = 0;     // 运行时屏幕宽度
    public static int screenHeight = 0;    // 运行时屏幕高度
    public static float density = 0f;      // 运行时屏幕密度

    public static void loadScreenMetrics(WindowManager windowManager) {
        DisplayMetrics dm = new DisplayMetrics();
        // From API 17 the real metrics include the system bars, so the height is the full panel;
        // older systems report the usable area, hence the correction below.
        if (Build.VERSION.SDK_INT >= 17) {
            windowManager.getDefaultDisplay().getRealMetrics(dm);
            screenHeight = dm.heightPixels;
        }
        else {
            // 旧系统上将高度672/1008修正为720/1080
            windowManager.getDefaultDisplay().getMetrics(dm);
            if (dm.heightPixels == 672) {
                screenHeight = 720;
            } else if (dm.heightPixels == 1008) {
                screenHeight = 1080;
            } else {
                screenHeight = dm.heightPixels;
            }
        }

        // scaledDensity includes the user's font scale; the text methods divide by it so that
        // setTextSize's sp unit turns back into the wanted pixel count.
        density = dm.scaledDensity;
        screenWidth = dm.widthPixels;
    }

    /**
     * 获取缩放宽度，原值不为0而缩放结果为0时返回-1或1
     * @param size 传入基于1080P的原始值
     * @return 返回基于运行时环境的值
     */
    public static int scaleWidth(int size) {
        // Multiplying by 1f first keeps the math in float, so the int product neither truncates
        // nor overflows. For example, 30 on a 1280-wide screen gives 30*1280/1920 = 20, while 1 on
        // a 720-wide screen gives 0.375, rounds to 0, and the check below returns 1.
        int scaledSize = Math.round(size * 1f * ScreenScaler.screenWidth / 1920.0f);
        if (scaledSize == 0 && size != 0) {
            scaledSize = size < 0 ? -1 : 1;
        }
        return scaledSize;
    }

    /**
     * 获取缩放高度，原值不为0而缩放结果为0时返回-1或1
     * @param size 传入基于1080P的原始值
     * @return 返回基于运行时环境的值
     */
    public static int scaleHeight(int size) {
        // For example, 45 on a 720-high screen gives 45*720/1080 = 30, and -1 gives -0.667, which
        // rounds to -1.
        int scaledSize = Math.round(size * 1f * ScreenScaler.screenHeight / 1080.0f);
        if (scaledSize == 0 && size != 0) {
            scaledSize = size < 0 ? -1 : 1;
        }
        return scaledSize;
    }

    /**
     * 按照最小宽高比缩放
     * @param size 传入基于1080P的原始值
     * @return 返回基于运行时环境的值
     */
    public static float scaleFloat(float size) {
        // Takes the shorter side of both the screen and the reference, so orientation does not
        // matter. There is no rounding or ±1 clamp; for example, 36 on 1280x720 gives 24.0.
        int minScreen = Math.min(screenWidth, screenHeight);
        int minRef = Math.min(1920, 1080);
        return size * minScreen / minRef;
    }

    /**
     * 按照sp规范缩放
     * @param size 传入基于1080P的px值
     * @return 返回基于运行时环境的sp值
     */
    public static int toSpValue(int size) {
        // The cast truncates toward zero; for example, 36 on 1280x720 with scaledDensity 1.5 gives
        // 24 / 1.5 = 16.
        return (int) (scaleFloat(size) / density);
    }

    /**
     * Scales padding and text only; layout size and margins are left alone, unlike scaleViewTree.
     */
    public static void scaleView(View view) {
        // scale the padding
        scalePadding(view);

        // scale the textSize
        scaleTextView(view);
    }

    /**
     * 调整TextView的文字大小、图标间距及最大宽高
     */
    public static void scaleTextView(View view) {
        // Non-TextViews are ignored. Each call rescales the view's current values, so a second
        // call on the same view scales them again.
        if (view instanceof TextView) {
            TextView textView = (TextView)view;
            // getTextSize is in px; the int cast drops the fraction before scaling.
            setScaledTextSize(textView, (int)textView.getTextSize());

            // scale drawable padding
            final int drawablePadding = textView.getCompoundDrawablePadding();
            // Zero or negative padding is left as it is.
            if (drawablePadding > 0) {
                textView.setCompoundDrawablePadding(scaleWidth(drawablePadding));
            }

            // scale max size
            if (Build.VERSION.SDK_INT >= 16) {
                // getMaxHeight and getMaxWidth exist from API 16. Integer.MAX_VALUE (no limit) and
                // non-positive values are skipped.
                final int maxHeight = textView.getMaxHeight();
                if ((maxHeight > 0) && (maxHeight != Integer.MAX_VALUE)) {
                    textView.setMaxHeight(scaleHeight(textView.getMaxHeight()));
                }

                final int maxWidth = textView.getMaxWidth();
                if ((maxWidth > 0) && (maxWidth != Integer.MAX_VALUE)) {
                    textView.setMaxWidth(scaleWidth(maxWidth));
                }
            }
        }
    }

    /**
     * 调整View中文字的大小
     */
    public static void setScaledTextSize(View view, float size) {
        if (view instanceof TextView) {
            // The pixel target is size × shorter side / 1080, and dividing by density gives sp
            // because setTextSize(float) takes sp. For example, 36 on 1280x720 at scaledDensity
            // 1.5 gives 36/1080*720/1.5 = 16 sp, shown as 24 px.
            int scaledSize = Math.min(screenWidth, screenHeight);
            int baseSize = Math.min(1920, 1080);
            float resultSize = size / baseSize * scaledSize / density;
            ((TextView)view).setTextSize(resultSize);
        }
    }

    public static void scaleViewTree(View view) {
        // Each view's own params are scaled before its padding and text, and children follow
        // depth-first. Views without params skip only the params step.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            ScreenScaler.scaleLayoutParams(lp);
        }

        scalePadding(view);
        scaleTextView(view);

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
                View child = ((ViewGroup)view).getChildAt(i);
                scaleViewTree(child);
            }
        }
    }

    /**
     * 按View当前的宽高重新缩放，并将外边距置0
     */
    public static void applyLayoutSize(View view) {
        // Treats the view's current width and height as 1080p values, with MATCH_PARENT and
        // WRAP_CONTENT passing through. A view without layout params is left unchanged.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            setLayoutSize(view, lp.width, lp.height);
        }
    }

    public static void scaleLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // null is ignored. Size is scaled before margins, and both read the params' current
        // values, so repeated calls scale again.
        if (layoutParams != null) {
            scaleLayoutParamsSize(layoutParams);
            scaleMarginParams(layoutParams);
        }
    }

    /**
     * 调整View中layoutParams的大小
     */
    public static void scaleLayoutParamsSize(ViewGroup.LayoutParams layoutParams) {
        int width = layoutParams.width;
        // Only positive sizes are scaled, so MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 keep their
        // meaning.
        if (width > 0) {
            layoutParams.width = scaleWidth(width);
        }
        int height = layoutParams.height;
        if (height > 0) {
            layoutParams.height = scaleHeight(height);
        }
    }

    /**
     * 调整View中lpMargin的大小
     */
    public static void scaleMarginParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            // On API 17+ start and end are scaled before the absolute margins. Horizontal margins
            // use the width scale and vertical ones the height scale, and negative margins are
            // scaled too.
            if (Build.VERSION.SDK_INT >= 17) {
                ((ViewGroup.MarginLayoutParams) lp).setMarginStart(scaleWidth(((ViewGroup.MarginLayoutParams) lp).getMarginStart()));
                ((ViewGroup.MarginLayoutParams) lp).setMarginEnd(scaleWidth(((ViewGroup.MarginLayoutParams) lp).getMarginEnd()));
            }

            ((ViewGroup.MarginLayoutParams) lp).setMargins(scaleWidth(((ViewGroup.MarginLayoutParams) lp).leftMargin) , scaleHeight(((ViewGroup.MarginLayoutParams) lp).topMargin), scaleWidth(((ViewGroup.MarginLayoutParams) lp).rightMargin), scaleHeight(((ViewGroup.MarginLayoutParams) lp).bottomMargin));
        }
    }

    /**
     * 调整View中内边距的大小
     */
    public static void scalePadding(View view) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();

        // On API 17+ the start and end padding is read and written back as relative padding, so
        // right-to-left layouts keep each side. Top and bottom come from the absolute getters
        // either way.
        if (Build.VERSION.SDK_INT >= 17) {
            left = view.getPaddingStart();
            right = view.getPaddingEnd();
            view.setPaddingRelative(scaleWidth(left), scaleHeight(top), scaleWidth(right), scaleHeight(bottom));
        }
        else {
            view.setPadding(scaleWidth(left), scaleHeight(top), scaleWidth(right), scaleHeight(bottom));
        }
    }

    /**
     * 调整View中边缘的大小
     */
    public static void setScaledPadding(View view, int left, int top, int right, int bottom) {
        // The arguments are 1080p values: left and right use the width scale, top and bottom the
        // height scale. On API 17+ the same values are also applied as start and end.
        int scaleLeft = scaleWidth(left);
        int scaleTop = scaleHeight(top);
        int scaleRight = scaleWidth(right);
        int scaleBottom = scaleHeight(bottom);
        view.setPadding(scaleLeft, scaleTop, scaleRight, scaleBottom);

        if (Build.VERSION.SDK_INT >= 17) {
            view.setPaddingRelative(scaleLeft, scaleTop, scaleRight, scaleBottom);
        }
        else {
            view.setPadding(scaleLeft, scaleTop, scaleRight, scaleBottom);
        }
    }

    /**
     * 调整View中margin的大小
     */
    public static void setScaledMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view with no params gets WRAP_CONTENT margin params; other non-margin params are
        // copied into margin params, keeping their width and height.
        if (lp == null) {
            lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        }
        ViewGroup.MarginLayoutParams marginLp = lp instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) lp : new ViewGroup.MarginLayoutParams(lp);
        marginLp.setMargins(scaleWidth(left), scaleHeight(top), scaleWidth(right), scaleHeight(bottom));
        // Left and right are also set as start and end so the relative margins match; the params
        // are then always reassigned to the view.
        if (Build.VERSION.SDK_INT >= 17) {
            marginLp.setMarginStart(scaleWidth(left));
            marginLp.setMarginEnd(scaleWidth(right));
        }
        view.setLayoutParams(marginLp);
    }

    /**
     * 调整View中layout的大小
     */
    public static void setScaledLayout(View view, int width, int height, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        int scaledWidth = width, scaledHeight= height, lm, tm, rm, bm;

        // -1 and -2 (MATCH_PARENT, WRAP_CONTENT) are kept as they are. Any other value goes
        // through scaleWidth, where 0 stays 0; for example, 300 on a 1280-wide screen becomes 200.
        if (-2 != width && -1 != width) {
            scaledWidth = scaleWidth(width);
        }

        if (-2 != height && -1 != height) {
            scaledHeight = scaleHeight(height);
        }

        // Margins are always scaled, negative ones included.
        lm = scaleWidth(leftMargin);
        tm = scaleHeight(topMargin);
        rm = scaleWidth(rightMargin);
        bm = scaleHeight(bottomMargin);

        // Existing params that are not MarginLayoutParams are converted, as setScaledMargins does.
        ViewGroup.LayoutParams oldLp = view.getLayoutParams();
        // A view without params yields null here and gets fresh margin params in the else branch.
        ViewGroup.MarginLayoutParams lp = oldLp == null || oldLp instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) oldLp : new ViewGroup.MarginLayoutParams(oldLp);
        if (lp != null) {
            // Existing params are updated in place and laid out again (setLayoutParams would let a
            // Gon view put its own size back over these); converted ones are set on the view.
            lp.width = scaledWidth;
            lp.height = scaledHeight;
            lp.setMargins(lm, tm, rm, bm);
            if (lp != oldLp) {
                view.setLayoutParams(lp);
            } else {
                view.requestLayout();
            }
        }
        else {
            ViewGroup.MarginLayoutParams newLp = new ViewGroup.MarginLayoutParams(scaledWidth, scaledHeight);
            newLp.setMargins(lm, tm, rm, bm);
            view.setLayoutParams(newLp);
        }
    }

    /**
     * 调整View中size、左边距和上边距的大小，右边距和下边距置0
     */
    public static void setScaledLayout(View view, int width, int height, int leftMargin, int topMargin) {
        // The right and bottom margins become 0, overwriting any existing ones.
        setScaledLayout(view, width, height, leftMargin, topMargin, 0, 0);
    }

    /**
     * 调整View中size的大小[除开-1和-2]
     */
    public static void setLayoutSize(View view, int width, int height) {
        // All margins become 0, so this also clears margins the view already had.
        setScaledLayout(view, width, height, 0, 0);
    }

    // The names below are the ones the callers use for the scalings above.
    public static void init(android.content.Context context) {
        // Must run before any scaling; the context must supply the window service.
        loadScreenMetrics((WindowManager) context.getSystemService(android.content.Context.WINDOW_SERVICE));
    }

    /**
     * scale, scaleX, x, getWidthValue and getWidthPixels use the width scale (÷1920); the four
     * after them use the height scale (÷1080).
     */
    public static int scale(int size) { return scaleWidth(size); }
    public static int scaleX(int size) { return scaleWidth(size); }
    public static int x(int size) { return scaleWidth(size); }
    public static int getWidthValue(int size) { return scaleWidth(size); }
    public static int getWidthPixels(int size) { return scaleWidth(size); }
    public static int scaleY(int size) { return scaleHeight(size); }
    public static int scaleH(int size) { return scaleHeight(size); }
    public static int scaleVertical(int size) { return scaleHeight(size); }
    public static int getHeightPixels(int size) { return scaleHeight(size); }
    /**
     * Returns a float, with neither rounding nor the ±1 clamp.
     */
    public static float scaleIntToFloat(float size) { return scaleFloat(size); }

    /**
     * size is a px value at the 1080 reference, not sp as TextView.setTextSize expects.
     */
    public static void setTextSize(View view, float size) { setScaledTextSize(view, size); }
    public static void setScaledTextSize(View view, int size) { setScaledTextSize(view, (float) size); }

    public static void setPadding(View view, int left, int top, int right, int bottom) { setScaledPadding(view, left, top, right, bottom); }
    /**
     * Unlike scalePadding(View), this sets padding from the given values instead of rescaling the
     * view's current padding.
     */
    public static void scalePadding(View view, int left, int top, int right, int bottom) { setScaledPadding(view, left, top, right, bottom); }

    /**
     * All four size aliases reset the view's margins to 0.
     */
    public static void setSize(View view, int width, int height) { setLayoutSize(view, width, height); }
    public static void size(View view, int width, int height) { setLayoutSize(view, width, height); }
    public static void scaleSize(View view, int width, int height) { setLayoutSize(view, width, height); }
    public static void setScaleLayoutSize(View view, int width, int height) { setLayoutSize(view, width, height); }

    /**
     * These three set the size plus left and top margins, and set the right and bottom margins to
     * 0.
     */
    public static void setLayoutMargins(View view, int width, int height, int leftMargin, int topMargin) { setScaledLayout(view, width, height, leftMargin, topMargin); }
    public static void scaleLayout(View view, int width, int height, int leftMargin, int topMargin) { setScaledLayout(view, width, height, leftMargin, topMargin); }
    public static void setSizeAndMargin(View view, int width, int height, int leftMargin, int topMargin) { setScaledLayout(view, width, height, leftMargin, topMargin); }
    public static void scaleLayout(View view, int width, int height, int leftMargin, int topMargin, int rightMargin, int bottomMargin) { setScaledLayout(view, width, height, leftMargin, topMargin, rightMargin, bottomMargin); }
    /**
     * With these arguments scaleView sets a layout, unlike scaleView(View), which rescales the
     * existing padding and text.
     */
    public static void scaleView(View view, int width, int height, int leftMargin, int topMargin, int rightMargin, int bottomMargin) { setScaledLayout(view, width, height, leftMargin, topMargin, rightMargin, bottomMargin); }
    public static void setSizeAndMargins(View view, int width, int height, int leftMargin, int topMargin, int rightMargin, int bottomMargin) { setScaledLayout(view, width, height, leftMargin, topMargin, rightMargin, bottomMargin); }
}
