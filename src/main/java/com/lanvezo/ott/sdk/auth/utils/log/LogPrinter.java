/*
 * Writes a message to the Android log, splitting it into pieces of at most 3500 characters so long
 * messages are printed in full.
 */
package com.lanvezo.ott.sdk.auth.utils.log;

import android.util.Log;

/**
 * Log 打印类
 */
public class LogPrinter {
	public static final int MAX_LENGTH_OF_SINGLE_MESSAGE = 3500;

	public static void printChunk(int priority, String tag, String chunk) {
		Log.println(priority, tag, chunk);
	}

	public static void println(int priority, String tag, String msg) {
		if (msg.length() <= MAX_LENGTH_OF_SINGLE_MESSAGE) {//若单条消息长度不超出长度上限则直接打印
			printChunk(priority, tag, msg);
			return;
		}
		/******************切分后打印******************/
		int i = 0, max = msg.length(), maxPrintSize = MAX_LENGTH_OF_SINGLE_MESSAGE;
		while (i < max) {
			String subMsg = msg.substring(i, maxPrintSize);
			printChunk(priority, tag, subMsg);
			i = maxPrintSize;
			maxPrintSize = Math.min(maxPrintSize + MAX_LENGTH_OF_SINGLE_MESSAGE, max);
		}
	}
}
