package pay.sdk.core.support;

import android.util.Log;

/** The pay SDK's log: a for debug lines, b for info lines, under the tag "paysdk" or the one given. */
public class LogUtils {

	public static final String TAG = "paysdk";

	public static void a(String msg) {
		Log.d(TAG, msg);
	}

	public static void b(String msg) {
		Log.i(TAG, msg);
	}

	public static void a(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void b(String tag, String msg) {
		Log.i(tag, msg);
	}
}
