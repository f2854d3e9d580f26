/*
 * Debug-gated wrappers over android Log under tag HttpConstant.LOG; a null message is logged as
 * "null".
 */
package com.dalsaria.www.httpapi.http;

import android.util.Log;

public final class HttpLog {

	public static void Log(String msg) {
		if (HttpConstant.isDebug) {
			Log.d(HttpConstant.LOG, msg == null ? "null" : msg);
		}
	}

	public static void Err(String msg) {
		if (HttpConstant.isDebug) {
			Log.e(HttpConstant.LOG, msg == null ? "null" : msg);
		}

	}

}
