/*
 * Runs a command line through Runtime.exec and collects its standard output into one string, which
 * it logs and returns. An IOException is logged instead of thrown, so the caller gets whatever
 * output was read before the failure, possibly "".
 */
package com.lanvezo.ott.sdk.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class CommandUtils {
	public static final String TAG = "CommandUtils";

	public static String doExec(String cmd) {
		String res = "";
		Process process = null;
		BufferedReader bufr = null;
		try {
			process = Runtime.getRuntime().exec(cmd);
			bufr = new BufferedReader(new InputStreamReader(
					process.getInputStream()));
			String line = null;
			while ((line = bufr.readLine()) != null) {
				// Every line gets "\n" added back, so output lines "a" and "b" give "a\nb\n", and
				// no output gives "".
				res = res + line + "\n";
			}
		} catch (IOException e) {
			LogUtils.error(TAG, e);
		} finally {
			if (bufr != null) {
				try {
					bufr.close();
				} catch (IOException e) {
					LogUtils.error(TAG, e);
				}
			}
			// This runs even when reading failed partway, so the other streams are closed and the
			// process is destroyed in every case.
			if (process != null) {
				try {
					process.getOutputStream().close();
					process.getErrorStream().close();
				} catch (IOException e) {
					LogUtils.error(TAG, e);
				}
				process.destroy();
			}
		}
		LogUtils.debug(TAG, "doExec '" + cmd + "' return " + res);
		return res;
	}
}
