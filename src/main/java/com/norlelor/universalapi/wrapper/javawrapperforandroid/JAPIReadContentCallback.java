package com.norlelor.universalapi.wrapper.javawrapperforandroid;

import java.util.Map;

/**
 * Data class of the universal network API wrapper; the native library (universal_api) that reads
 * it can't be had, so calls that reach it fail and the SDK's plain-Java paths answer.
 */
public abstract class JAPIReadContentCallback {
	/** Copies up to len bytes of the named part into value; the count copied, 0 at the end. */
	public abstract int onReadContent(String fileName, byte[] value, int len);

	/** Describes the parts to send in params before they are read. */
	public void orgFile(Map<String, String> params) {
	}
}
