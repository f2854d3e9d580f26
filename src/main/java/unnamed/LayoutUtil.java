package unnamed;

import android.widget.RelativeLayout;

import app.autosize.ScreenScaler;

/** Layout params of the old live page's rows: a place (left, top) and a size, in the 1920x1080 design. */
public class LayoutUtil {

    /** Width and height -1/-2 stay MATCH_PARENT/WRAP_CONTENT; the rest is scaled unless unscaled. */
    public static RelativeLayout.LayoutParams createLayoutParams(int left, int top, int width, int height, boolean unscaled) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                width < 0 || unscaled ? width : ScreenScaler.scaleWidth(width),
                height < 0 || unscaled ? height : ScreenScaler.scaleHeight(height));
        lp.setMargins(unscaled ? left : ScreenScaler.scaleWidth(left), unscaled ? top : ScreenScaler.scaleHeight(top), 0, 0);
        return lp;
    }
}
