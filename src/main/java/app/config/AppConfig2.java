package app.config;

import android.content.Context;

import com.wellavex.provider.dal.net.http.response.MainPublicConfigResponse;

import java.util.ArrayList;
import java.util.List;

import app.provider.ProviderApplication;

/**
 * The app's SDK configuration: the context and app key the video SDK is set up with (init, or the
 * application-wide instance AppHolder builds), the user it reports for, and the public config's
 * app list.
 */
public class AppConfig2 {

	/**
	 * Shared mutable static list; it starts empty until something fills it.
	 */
	public static List<MainPublicConfigResponse.AppData> apps = new ArrayList<>();

	/** Whether the video views may play ads; the ad service can't be had, so none play. */
	public static boolean adEnabled = false;

	private static Context context;
	private static String appKey;
	/** A user agent of the SDK's own; none is set, so sdk.util.UserAgent falls back to AidStore's. */
	private static String userAgent;
	private static String baseUserAgent;

	public AppConfig2(Context context) {
		AppConfig2.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static void init(Context context, String appKey, boolean debug) {
		new AppConfig2(context);
		AppConfig2.appKey = appKey;
	}

	public static Context getContext() {
		return context;
	}

	public static String getAppKey() {
		return appKey;
	}

	/** The signed-in user's id ("" while nobody is signed in). */
	public static String getUid() {
		ProviderApplication app = ProviderApplication.getInstance();
		return app == null ? "" : app.userId;
	}

	public static String getUserAgent() {
		return userAgent;
	}

	public static String getBaseUserAgent() {
		return baseUserAgent;
	}
}
