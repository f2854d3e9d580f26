package com.lanvezo.app.adsdk.core;

import android.content.Context;

import com.lanvezo.app.adsdk.MplusAdErrorType;
import com.lanvezo.app.adsdk.util.HttpUtil;
import com.lanvezo.app.adsdk.util.Md5Util;

import java.io.File;

/**
 * Stand-in for the BesTV ad SDK's AdFileCache (outside code): the ad material files, kept in the app's cache folder under the MD5 of their address.
 */
public class AdFileCache {
	public static MplusAdErrorType fileError = MplusAdErrorType.file_error;

	private static File folder(Context context) {
		File dir = new File(context.getCacheDir(), "adsdk");
		dir.mkdirs();
		return dir;
	}

	public static void init(Context context) {
		folder(context);
	}

	public static void clear(Context context) {
		File[] files = folder(context).listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	public static boolean cacheMaterial(String url, int type, Context context, StringBuilder path) {
		File file = new File(folder(context), Md5Util.md5(url) + "." + type);
		if (!file.exists() && !HttpUtil.download(url, file)) {
			return false;
		}
		path.append(file.getAbsolutePath());
		return true;
	}
}
