package com.norlelor.universalapi.wrapper.javawrapperforandroid;

/**
 * Data class of the universal network API wrapper; the native library (universal_api) that reads
 * it can't be had, so calls that reach it fail and the SDK's plain-Java paths answer.
 */
public class JAPIItemConfig {
	public String path;
	public JAPIInitializeDataType.APIRequestType requestType;
	public boolean[] flags;
	public int cacheTime;

	public JAPIItemConfig(String path, JAPIInitializeDataType.APIRequestType requestType, boolean flag1,
			boolean flag2, int cacheTime, boolean flag3, boolean flag4, boolean flag5, boolean flag6) {
		this.path = path;
		this.requestType = requestType;
		this.cacheTime = cacheTime;
		this.flags = new boolean[] {flag1, flag2, flag3, flag4, flag5, flag6};
	}
}
