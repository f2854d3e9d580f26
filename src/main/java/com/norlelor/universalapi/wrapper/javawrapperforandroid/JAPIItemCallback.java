package com.norlelor.universalapi.wrapper.javawrapperforandroid;

import java.util.Map;
import java.util.Vector;

/**
 * Data class of the universal network API wrapper; the native library (universal_api) that reads
 * it can't be had, so calls that reach it fail and the SDK's plain-Java paths answer.
 */
public abstract class JAPIItemCallback {
	public String buildHostParameters(Vector<String> params) {
		return null;
	}

	public String buildPathParameters(Vector<String> params) {
		return null;
	}

	public String buildProtocolParameters(Vector<String> params) {
		return null;
	}

	public Vector<String> buildUrlParameters(Vector<String> params) {
		return null;
	}

	public String buildFullUrlParameters(Vector<String> params) {
		return null;
	}

	public Map<String, String> buildHeaderParameters(Vector<String> params, String url) {
		return null;
	}

	public String buildPostParameters(Vector<String> params) {
		return null;
	}

	public String buildPutParameters(Vector<String> params) {
		return null;
	}

	public Map<String, String> buildDownloadParameters(Vector<String> params) {
		return null;
	}

	public Map<String, String> buildFormDataParameters(Vector<String> params) {
		return null;
	}
}
