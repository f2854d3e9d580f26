package com.norlelor.universalapi.wrapper.javawrapperforandroid;

import java.util.Vector;

/**
 * Data class of the universal network API wrapper; the native library (universal_api) that reads
 * it can't be had, so calls that reach it fail and the SDK's plain-Java paths answer.
 */
public class JAPIGroupConfig {
	public String host;
	public String protocol;
	public boolean useStrategy;
	public Vector<String> backupHosts;
	public int retryCount;
	public long connectTimeout;
	public long responseTimeout;

	public JAPIGroupConfig(String host, String protocol, boolean useStrategy, Vector<String> backupHosts,
			int retryCount, long connectTimeout, long responseTimeout) {
		this.host = host;
		this.protocol = protocol;
		this.useStrategy = useStrategy;
		this.backupHosts = backupHosts;
		this.retryCount = retryCount;
		this.connectTimeout = connectTimeout;
		this.responseTimeout = responseTimeout;
	}
}
