/*
 * Builds RelativeLayout.LayoutParams from 1080p reference values, scaling the size and the left
 * and top margins through ScaleFacade. The right and bottom margins stay 0.
 */
package app.autosize;

import android.widget.RelativeLayout;

public class LayoutFactory {
    public static RelativeLayout.LayoutParams createRelativeParams(int leftMargin, int topMargin, int width, int height, boolean axis) {
        int margin = ScaleFacade.scaleWidth(leftMargin);
        int top = ScaleFacade.scaleVertical(topMargin);
        // -1 becomes -2 and -2 becomes -1. Other sizes use scaleHeight when axis is true;
        // otherwise width uses scaleWidth and height uses scaleVertical, which also scales by
        // height.
        int w = width == -1 ? -2 : (width == -2 ? -1 : (axis ? ScaleFacade.scaleHeight(width) : ScaleFacade.scaleWidth(width)));
        int h = height == -1 ? -2 : (height == -2 ? -1 : (axis ? ScaleFacade.scaleHeight(height) : ScaleFacade.scaleVertical(height)));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
        lp.setMargins(margin, top, 0, 0);
        return lp;
    }
}
