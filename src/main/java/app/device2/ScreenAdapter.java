/*
 * Scales sizes from a 1920x1080 design to the real display. getInstance refreshes the shared
 * static metrics from the ad manager's application context on every call and then returns a single
 * instance. The scale methods therefore read whatever init last stored. Static sizing helpers
 * forward to a separate scaler.
 */
package app.device2;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

public final class ScreenAdapter {

  public static int screenWidth;
  public static int screenHeight;
  /**
   * Holds the scaled density, which also reflects the user's font scale.
   */
  public static float density;

  public static ScreenAdapter getInstance() {
    init(DalsariaAdManager.getInstance().getApplicationContext());
    return InstanceHolder.get();
  }

  public static void init(Context context) {
    if (context != null) {
      Resources resources = context.getApplicationContext().getResources();
      DisplayMetrics dm = resources.getDisplayMetrics();
      screenWidth = dm.widthPixels;
      screenHeight = dm.heightPixels;
      density = dm.scaledDensity;

      //分辨率校对标准
      if (screenHeight == 672) {
        // A height of 672 becomes 720; a width of 1008 becomes 1080 only when the height did not
        // match, so at most one side is corrected.
        screenHeight = 720;


      } else if (screenWidth == 1008) {
        screenWidth = 1080;
      }
    }
  }

  public RelativeLayout.LayoutParams createLayoutParams(int left, int top, int width, int height) {
    left = scaleX(left);
    top = scaleY(top);
    // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT and stay unscaled; other values
    // scale, for example width 960 on a 1280-wide screen becomes 640.
    if (width != -1) {
      width = (width != -2) ? scaleX(width) : -2;
    }
    if (height != -1) {
      height = (height != -2) ? scaleY(height) : -2;
    }
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
    layoutParams.setMargins(left, top, 0, 0);
    return layoutParams;
  }

  public int scaleDp(int dp) {
    // Scales by the smaller screen side, then divides by density; for example, 100 on a 1280x720
    // screen with density 2 gives 100*720/1080 = 66, then 33.
    return (int) (scaleMin(dp) / density);
  }

  public final int scaleMin(int value) {
    // Multiplying before dividing keeps precision, and the result truncates toward zero.
    return value * (Math.min(screenWidth, screenHeight)) / Math.min(BASE_WIDTH, BASE_HEIGHT);
  }

  public int scaleX(int value) {
    // For example, 300 on a 1280-wide screen gives 300*1280/1920 = 200.
    return value * screenWidth / BASE_WIDTH;
  }

  public int scaleY(int value) {
    return value * screenHeight / BASE_HEIGHT;
  }

  public static class InstanceHolder {
    public static ScreenAdapter instance = new ScreenAdapter();
    public static ScreenAdapter get() {
      return instance;
    }
  }

  public ScreenAdapter() {

  }

  // The old keyboard's (widget/KeyBoardView) static sizing calls, on the app's scaler.
  public static void setSize(android.view.View view, int width, int height) {
    app.autosize.ScreenScaler.setSize(view, width, height);
  }

  public static void setTextSize(android.view.View view, float size) {
    app.autosize.ScreenScaler.setTextSize(view, size);
  }

  public static void setSizeAndMargins(android.view.View view, int width, int height, int leftMargin, int topMargin) {
    app.autosize.ScreenScaler.setScaledLayout(view, width, height, leftMargin, topMargin);
  }

  private static final int BASE_WIDTH = 1920;
  private static final int BASE_HEIGHT = 1080;
}
