/*
 * Shared HTTP settings: the log tag, 20-second timeouts and a global debug switch.
 */
package com.dalsaria.www.httpapi.http;

public final class HttpConstant {

	public static final String LOG = "dangbeihttp";

	/**
	 * 获取网络数据时,连接超时
	 */
	public static final int CONNECT_TIMEOUT = 1000*20;
	/**
	 * 获取网络数据时,读取超时
	 */
	public static final int READ_TIMEOUT = 1000*20;
	/**
	 * Gates all HttpLog output and the reading of error bodies in HttpJavaHandler.
	 */
	public static boolean isDebug = false;

	public static void setDebug(boolean isdebug) {
		isDebug = isdebug;
	}

}
