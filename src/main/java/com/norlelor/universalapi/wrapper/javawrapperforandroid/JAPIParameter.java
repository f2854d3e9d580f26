package com.norlelor.universalapi.wrapper.javawrapperforandroid;

import java.util.Map;
import java.util.Vector;

/**
 * Data class of the universal network API wrapper; the native library (universal_api) that reads
 * it can't be had, so calls that reach it fail and the SDK's plain-Java paths answer.
 */
public class JAPIParameter {
	public String strHost;
	public String strPath;
	public String strProtocol;
	public Vector<String> vUrlParams;
	public String strFullUrl;
	public Map<String, String> mapHeaders;
	public String strPost;
	public String strPut;
	public Map<String, String> mapDownload;
	public Map<String, String> mapFormData;
	public JAPIReadContentCallback contentCallback;
}
