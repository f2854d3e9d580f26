package com.lanvezo.app.adsdk.util;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the BesTV ad SDK's FileUtil (outside code): deletes a file by its path.
 */
public class FileUtil {
	public static boolean deleteFile(Context context, String path) {
		return path != null && new File(path).delete();
	}
}
