/*
 * Interface that only holds shared client constants: user agent, charset, timeouts and buffer size
 * in milliseconds or bytes, retry count and connection limits.
 */
package com.dalsaria.www.cache;

public interface BasicHttpClient {

	public static final String USERAGENT = "Android client";
	public static final String CHARSET = "UTF-8";
	public static final int CONNECTION_TIMEOUT = 2*1000;
	public static final int SOCKET_TIMEOUT = 2*1000;
	public static final int SOCKET_BUFFER_SIZE = 8192;
	public static final int RETRY_COUNT = 3;
	public static final int MAX_CONNECTIONS = 30;
	public static final int CONN_PER_ROUTE_MAX = 30;
	public static final int TIMEOUT = 3 * 1000;

}
