package pay.sdk.core.common.util;

import android.widget.RelativeLayout;

/** A RelativeLayout place on the 1920x1080 design: left, top, width, height (-1/-2 stay match/wrap). */
public class LayoutParamsUtils {

	/** keepSize leaves width and height unscaled (every caller scales them: false). */
	public static RelativeLayout.LayoutParams createLayoutParams(int left, int top, int width, int height, boolean keepSize) {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				width < 0 || keepSize ? width : ScaleUtils.scale(width), height < 0 || keepSize ? height : ScaleUtils.scale(height));
		lp.leftMargin = ScaleUtils.scale(left);
		lp.topMargin = ScaleUtils.scale(top);
		return lp;
	}
}
