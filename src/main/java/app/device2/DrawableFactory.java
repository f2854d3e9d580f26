/*
 * Builds rounded, layered and focus-dependent background drawables for views.
 */
package app.device2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableFactory {

  public static Drawable createRoundRect(int color, float radius) {
    GradientDrawable gd = new GradientDrawable();
    gd.setColor(color);
    gd.setCornerRadius(radius);
    return gd;
  }

  /**
   * 圆角矩形选框
   */
  public static Drawable createRoundRectCorners(int color, float topLeft, float topRight,
      float bottomRight, float bottomLeft) {
    GradientDrawable gd = new GradientDrawable();
    gd.setColor(color);
    // GradientDrawable takes x and y radius pairs clockwise from the top-left, so each corner
    // value is written twice.
    gd.setCornerRadii(
        new float[] {
            topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft
        });
    return gd;
  }

  /**
   * 创建被选中时的背景
   */
  public static Drawable createFocusSelector(Drawable focused, Drawable unfocused) {
    StateListDrawable stateListDrawable = new StateListDrawable();
    stateListDrawable.addState(new int[] { android.R.attr.state_focused }, focused);
    // The negated attribute matches the unfocused state; the first matching entry wins, so the
    // focused state is listed first.
    stateListDrawable.addState(new int[] { -android.R.attr.state_focused }, unfocused);
    return stateListDrawable;
  }

  /**
   * 创建按钮样式的分层图
   */
  public static Drawable createBorderedLayer(Context context,
      int outerStrokeColor, int outerStrokeWidth, int innerStrokeColor,
      int innerStrokeWidth, int fillColor,
      float radius) {

    // Eight equal values give all four corners the same circular radius.
    float[] radii = {
        radius, radius, radius, radius, radius, radius, radius, radius
    };

    GradientDrawable b1 = new GradientDrawable();
    b1.setColor(fillColor);
    b1.setCornerRadii(radii);
    // Stroke widths are design pixels scaled to the screen width; for example, 4 on a 1280-wide
    // screen becomes 4*1280/1920 = 2.
    b1.setStroke(ScreenAdapter.getInstance().scaleX(outerStrokeWidth), outerStrokeColor);

    GradientDrawable b2 = new GradientDrawable();
    b2.setCornerRadii(radii);
    b2.setStroke(ScreenAdapter.getInstance().scaleX(innerStrokeWidth), innerStrokeColor);

    Drawable[] drawables = new Drawable[2];
    drawables[0] = b1;
    drawables[1] = b2;
    // Layer 0 is drawn first, so the unfilled inner stroke layer draws over the filled outer
    // layer.
    return new LayerDrawable(drawables);
  }
}
