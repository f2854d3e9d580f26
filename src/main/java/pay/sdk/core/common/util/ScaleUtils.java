package pay.sdk.core.common.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/** Sizes of the pay page's 1920x1080 design, scaled to the screen (init: take the screen, scale: scale a size). */
public class ScaleUtils {

	public static float scale = 1f;

	public static void init(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		scale = Math.min(dm.widthPixels / 1920f, dm.heightPixels / 1080f);
	}

	public static int scale(int size) {
		return Math.round(size * scale);
	}
}
