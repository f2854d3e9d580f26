package pay.sdk.core.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import pay.sdk.core.support.HttpUtils;
import pay.sdk.core.support.LogUtils;

/**
 * The pay page's images and measures: loadDrawable(url) the picture at url (null when it can't be
 * had), a(ctx) whether a network is up, dpToPx(ctx, dp) dp in pixels, textSizeForDensity(densityDpi)
 * the result text size.
 */
public class ImageUtils {

	public static Drawable loadDrawable(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(HttpUtils.resolve(url)).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			byte[] bytes;
			try (InputStream in = conn.getInputStream()) {
				bytes = HttpUtils.read(in);
			}
			Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			return bitmap == null ? null : new BitmapDrawable(bitmap);
		} catch (IOException | RuntimeException e) {
			LogUtils.b("image " + url + " failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public static boolean a(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static int dpToPx(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	/** Text size in sp for the screen density: 10 at 160 dpi, 20 at 320. */
	public static int textSizeForDensity(int densityDpi) {
		return densityDpi / 16;
	}
}
