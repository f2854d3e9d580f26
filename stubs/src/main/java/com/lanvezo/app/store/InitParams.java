package com.lanvezo.app.store;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for the BesTV player SDK's InitParams (outside code): the parameters reported with the SDK's INIT event.
 */
public class InitParams {
	public static HashMap<String, String> build(Context context) {
		HashMap<String, String> params = new HashMap<>();
		params.put("package", context.getPackageName());
		params.put("model", android.os.Build.MODEL);
		params.put("sdk", String.valueOf(android.os.Build.VERSION.SDK_INT));
		return params;
	}
}
