/*
 * Reports free space on the device's data partition in whole megabytes, logging the raw block
 * figures.
 */
package com.norlelor.video.player.interact.utils;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

/**
 * 设备相关
 */

public class DevicesUtils {

	public static final String TAG = "DevicesUtils@";

	/**
	 * 机器当前的可用空间
	 * @return 单位M
	 */
	public static int getAvailableInternalMemorySize() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		long availableSize = blockSize * availableBlocks;
		Log.d(TAG, "getAvailableInternalMemorySize: blockSize -> " + blockSize + ", availableBlocks -> " + availableBlocks + ", availableSize -> " + availableSize);
		// Integer division drops any partial megabyte, e.g. 3,221,225,472 bytes / 1,048,576 gives
		// 3072.
		return (int) (availableSize / (1024 * 1024));
	}
}
