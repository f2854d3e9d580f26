/*
 * Builds Android background drawables (filled and outlined round rectangles, circles, two-layer
 * outlines, frame-shaped fills, dashed lines, gradients and a focus/press selector), mostly by
 * configuring a GradientDrawable in place and, for frame shapes, a ShapeDrawable over a
 * RoundRectShape. Stroke widths and default radii go through ScreenScaler so they follow the
 * screen size. Each call constructs new drawable objects, and the only shared value is the default
 * corner radius. Many later methods are aliases that delegate to the core builders, so changing a
 * core builder such as createLayeredRing or createGradientDrawable changes every alias built on
 * it.
 */
package app.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import com.ixraren.ottplayer.R;

import app.autosize.ScreenScaler;

/**
 * Drawable工厂类
 */
public class DrawableFactory {

    // 默认圆角半径
    public static final int DEFAULT_CORNER_RADIUS = ScreenScaler.scaleWidth(8);

    /**
     * 创建圆角矩形Drawable
     */
    public static Drawable createRoundDrawable(int color) {
        // The default radius is a static final computed once when the class initializes, so every
        // call reuses the same scaled value.
        return createRoundRectDrawable(color, DEFAULT_CORNER_RADIUS);
    }

    /**
     * 创建圆形描边Drawable
     */
    public static Drawable createRingDrawable(Context context, int color) {
        // Layers draw in array order, so the 2-unit colored stroke is painted over the wider
        // 4-unit black stroke and the black shows only where the colored one does not reach.
        // Neither layer sets a fill, so the oval's interior stays transparent.
        Drawable[] layers = new Drawable[2];

        // 黑色底层
        GradientDrawable blackRing = new GradientDrawable();
        blackRing.setStroke(ScreenScaler.scaleWidth(4), 0xFF000000);
        blackRing.setShape(GradientDrawable.OVAL);
        layers[0] = blackRing;

        // 彩色描边层
        GradientDrawable colorRing = new GradientDrawable();
        colorRing.setStroke(ScreenScaler.scaleWidth(2), color);
        colorRing.setShape(GradientDrawable.OVAL);
        layers[1] = colorRing;

        // LayerDrawable gives both layers the same bounds, which keeps the two strokes concentric.
        return new LayerDrawable(layers);
    }

    /**
     * 创建矩形描边Drawable
     */
    public static Drawable createLayeredRing(Context context, int color) {
        // Same two-stroke layering as createRingDrawable, but with no shape set GradientDrawable
        // stays a rectangle with square corners, giving a frame rather than a ring.
        Drawable[] layers = new Drawable[2];

        // 黑色底层
        GradientDrawable blackRing = new GradientDrawable();
        blackRing.setStroke(ScreenScaler.scaleWidth(4), 0xFF000000);
        layers[0] = blackRing;

        // 彩色描边层
        GradientDrawable colorRing = new GradientDrawable();
        colorRing.setStroke(ScreenScaler.scaleWidth(2), color);
        layers[1] = colorRing;

        return new LayerDrawable(layers);
    }

    /**
     * 创建圆角矩形Drawable（可自定义圆角）
     */
    public static Drawable createRoundRectDrawable(int color, float cornerRadius) {
        // No shape is set, so this is a filled rectangle whose four corners all use the same
        // radius.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    /**
     * 创建个性化圆角Drawable
     * @param color 背景颜色
     * @param topLeftRadius 左上角圆角
     * @param topRightRadius 右上角圆角
     * @param bottomRightRadius 右下角圆角
     * @param bottomLeftRadius 左下角圆角
     */
    public static Drawable createCornerRadiiDrawable(int color,
                                                     float topLeftRadius,
                                                     float topRightRadius,
                                                     float bottomRightRadius,
                                                     float bottomLeftRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // setCornerRadii takes eight values as x/y pairs, clockwise from top-left; each radius is
        // repeated so every corner is circular. For example (c, 8, 8, 0, 0) rounds only the top
        // two corners.
        drawable.setCornerRadii(new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
        });
        return drawable;
    }

    /**
     * 创建白色圆形描边Drawable
     */
    public static Drawable createWhiteRingDrawable(Context context) {
        // The color is resolved through ResourceUtil.getColorSafe, and the context is only passed
        // along to createRingDrawable.
        return createRingDrawable(context, ResourceUtil.getColorSafe(R.color.white));
    }

    /**
     * 创建圆角环形ShapeDrawable（内边距等于圆角半径）
     */
    public static Drawable createRoundRectShape(int color, int cornerRadius) {
        float[] outerRadii = new float[]{
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius
        };

        // The inset rectangle cuts a hole out of the shape, each side moved in by cornerRadius.
        // With radius 10 on a 100x60 drawable the hole is 80x40, and because innerRadii are all
        // zero its corners are square.
        RectF inset = new RectF(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        float[] innerRadii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};

        RoundRectShape shape = new RoundRectShape(outerRadii, inset, innerRadii);
        ShapeDrawable drawable = new ShapeDrawable(shape);
        drawable.getPaint().setColor(color);
        drawable.getPaint().setAntiAlias(true);
        // With FILL style the paint covers only the band between the outer rounded edge and the
        // inner hole, so the result draws as a solid frame.
        drawable.getPaint().setStyle(Paint.Style.FILL);

        return drawable;
    }

    /**
     * 创建白色矩形描边Drawable
     */
    public static Drawable createWhiteStrokeDrawable(Context context) {
        return createLayeredRing(context, ResourceUtil.getColorSafe(R.color.white));
    }

    /**
     * 创建带白色描边的圆点Drawable
     */
    public static Drawable createDotDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // setSize gives the dot an intrinsic size, which a view wrapping its content uses for its
        // dimensions.
        drawable.setSize(
                ScreenScaler.scaleWidth(20),
                ScreenScaler.scaleHeight(20)
        );
        drawable.setStroke(
                ScreenScaler.scaleWidth(1),
                ResourceUtil.getColorSafe(R.color.white)
        );
        drawable.setColor(ResourceUtil.getColorSafe(2131034330));
        return drawable;
    }

    /**
     * 创建指定内边距的圆角环形ShapeDrawable
     */
    public static Drawable createSizedRoundRectShape(int color, int cornerRadius, int inset) {
        float[] outerRadii = new float[]{
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius
        };

        // Unlike createRoundRectShape, the band width comes from inset rather than the radius.
        // With radius 12 and inset 4 the result is a 4-unit band whose hole also has 12-unit
        // rounded corners.
        RectF insetRect = new RectF(inset, inset, inset, inset);
        float[] innerRadii = new float[]{
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius
        };

        RoundRectShape shape = new RoundRectShape(outerRadii, insetRect, innerRadii);
        ShapeDrawable drawable = new ShapeDrawable(shape);
        drawable.getPaint().setColor(color);
        drawable.getPaint().setAntiAlias(true);
        drawable.getPaint().setStyle(Paint.Style.FILL);

        return drawable;
    }

    /**
     * 创建简单的渐变背景
     * @param cornerRadius 圆角度
     * @param orientation 方向 (TOP_BOTTOM, BOTTOM_TOP, LEFT_RIGHT, RIGHT_LEFT)
     * @param colors 颜色数组
     */
    public static Drawable createGradientDrawable(float cornerRadius,
                                                  GradientDrawable.Orientation orientation,
                                                  int... colors) {
        // The colors are spread evenly along the orientation. Passing an int[] to the varargs
        // parameter also works, which is how the int[] overloads below delegate here.
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    /**
     * 创建自定义方向的渐变背景
     * @param startColor 起始颜色
     * @param endColor 结束颜色
     * @param orientation 渐变方向
     * @param topLeftRadius 左上角圆角
     * @param topRightRadius 右上角圆角
     * @param bottomRightRadius 右下角圆角
     * @param bottomLeftRadius 左下角圆角
     */
    public static Drawable createGradientCornerDrawable(int startColor, int endColor,
                                                      GradientDrawable.Orientation orientation,
                                                      float topLeftRadius, float topRightRadius,
                                                      float bottomRightRadius, float bottomLeftRadius) {
        // Two-stop gradient from startColor to endColor; the corner radii use the same x/y pairing
        // as createCornerRadiiDrawable.
        int[] colors = new int[]{startColor, endColor};
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setCornerRadii(new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
        });
        return drawable;
    }

    /**
     * 创建状态选择器
     * @param focusedDrawable 焦点状态Drawable
     * @param defaultDrawable 默认状态Drawable
     */
    public static StateListDrawable createStateSelector(Drawable focusedDrawable,
                                                       Drawable defaultDrawable) {
        StateListDrawable selector = new StateListDrawable();
        // StateListDrawable takes the first entry whose state set matches, in insertion order.
        // Focused and pressed both require enabled, so a disabled focused view falls through to
        // the default.
        selector.addState(new int[]{android.R.attr.state_focused, android.R.attr.state_enabled},
                focusedDrawable);
        selector.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},
                focusedDrawable);
        // The empty state set matches every state, so it must stay the last entry; added first it
        // would hide both focused and pressed entries.
        selector.addState(new int[]{}, defaultDrawable);
        return selector;
    }

    /**
     * 创建圆形Drawable
     */
    public static Drawable createCircleDrawable(Context context, int color) {
        // No size is set, so the oval fills whatever bounds it gets and becomes an ellipse in
        // non-square bounds.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * 创建带尺寸的圆形Drawable
     */
    public static Drawable createSizedCircleDrawable(Context context, int color, int size) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        // The same size is used for width and height, so a wrapping view gets a true circle.
        drawable.setSize(size, size);
        return drawable;
    }

    /**
     * 创建内层描边透明的矩形描边Drawable
     */
    public static Drawable createTransparentDrawable(Context context) {
        // Color 0 is fully transparent ARGB, so only the 4-unit black stroke of the layered frame
        // shows.
        return createLayeredRing(context, 0);
    }

    /**
     * 创建水平虚线Drawable
     */
    public static Drawable createLineDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.LINE);
        // A LINE shape draws only its stroke, as a horizontal line through the vertical center.
        // The last two arguments are dash length and gap, here 15 and 8 scaled units.
        drawable.setStroke(
                ScreenScaler.scaleWidth(1),
                ResourceUtil.getColorSafe(R.color.white),
                ScreenScaler.scaleWidth(15),
                ScreenScaler.scaleWidth(8)
        );
        return drawable;
    }

    /**
     * 创建带边框的圆角矩形Drawable
     * @param strokeWidth 边框宽度
     * @param strokeColor 边框颜色
     * @param backgroundColor 背景颜色
     * @param cornerRadius 圆角半径
     */
    public static Drawable createStrokedRoundDrawable(int strokeWidth, int strokeColor,
                                                      int backgroundColor, int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The stroke is drawn over the fill, and the int radius widens to float for
        // setCornerRadius.
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(backgroundColor);
        return drawable;
    }

    // The drawables above under the other names and argument forms the callers use.
    public static Drawable createGradientDrawable(int cornerRadius, GradientDrawable.Orientation orientation, int[] colors) {
        // The cast to float is needed: with an int argument this same (int, int[]) overload would
        // be the most specific match and would call itself without end.
        return createGradientDrawable((float) cornerRadius, orientation, colors);
    }

    public static Drawable createGradient(int cornerRadius, GradientDrawable.Orientation orientation, int[] colors) {
        // As above, the float cast sends the call to the varargs builder.
        return createGradientDrawable((float) cornerRadius, orientation, colors);
    }

    public static Drawable createGradient(float cornerRadius, GradientDrawable.Orientation orientation, int... colors) {
        return createGradientDrawable(cornerRadius, orientation, colors);
    }

    public static Drawable gradient(int cornerRadius, GradientDrawable.Orientation orientation, int[] colors) {
        return createGradientDrawable((float) cornerRadius, orientation, colors);
    }

    public static Drawable createGradientDrawableFromColors(int cornerRadius, GradientDrawable.Orientation orientation, int[] colors) {
        return createGradientDrawable((float) cornerRadius, orientation, colors);
    }

    public static Drawable createRoundGradientDrawable(int cornerRadius, GradientDrawable.Orientation orientation, int[] colors) {
        return createGradientDrawable((float) cornerRadius, orientation, colors);
    }

    public static Drawable getHomeTopLeftFocusDrawable(float cornerRadius, GradientDrawable.Orientation orientation, int... colors) {
        return createGradientDrawable(cornerRadius, orientation, colors);
    }

    public static Drawable createRoundRect(int color, float cornerRadius) {
        return createRoundRectDrawable(color, cornerRadius);
    }

    public static Drawable rounded(int color, int cornerRadius) {
        // The int radius widens to float, so this matches createRoundRect with a whole-number
        // radius.
        return createRoundRectDrawable(color, cornerRadius);
    }

    /** A transparent round rectangle outlined in color, width pixels wide. */
    public static Drawable stroke(int color, int cornerRadius, int width) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        // No fill color is set; only the outline is drawn, width pixels wide.
        drawable.setStroke(width, color);
        return drawable;
    }

    public static Drawable createFocusDrawable(Context context) {
        // Resolves to createLayeredRing with white, so the focus frame is the black-and-white
        // rectangular outline.
        return createWhiteStrokeDrawable(context);
    }

    public static Drawable createFrameDrawable(Context context) {
        return createWhiteStrokeDrawable(context);
    }

    public static Drawable getHomeTopPicRvFocusDrawable(Context context) {
        return createWhiteStrokeDrawable(context);
    }

    // The same drawables under the names part of the views call.

    public static Drawable getFocusDrawable(Context context) {
        // Delegates through createFocusDrawable, createWhiteStrokeDrawable and createLayeredRing,
        // so every focus name here shares one look.
        return createFocusDrawable(context);
    }

    public static Drawable createFocusBackground(Context context) {
        return createFocusDrawable(context);
    }

    public static Drawable createColorDrawable(Context context, int color) {
        // ColorDrawable fills the whole bounds with one color and has no corners or stroke.
        return new android.graphics.drawable.ColorDrawable(color);
    }
}
