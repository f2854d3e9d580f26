/*
 * Holds the log tag shared by the data service classes.
 */
package com.ixraren.dataservice;

import android.content.Context;

public class DataServiceMgr {
	public static final String TAG = "DataServiceMgr";

	private static Context appContext;
}
