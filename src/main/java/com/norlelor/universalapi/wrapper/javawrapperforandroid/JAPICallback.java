/*
 * Abstract request callback that owns a native callback handle, created in the constructor and
 * released in finalize. Subclasses implement onStart, onDone and onError, and JAPIGroup.call
 * passes the object to native code.
 */
package com.norlelor.universalapi.wrapper.javawrapperforandroid;

public abstract class JAPICallback extends JAPIResult {

	public JAPICallback() {
		jAPICallback = createAPICallback();

	}

	public void finalize() {
		deleteAPICallback(jAPICallback);
	}

	@SuppressWarnings("all")
	public abstract void onDone();

	public abstract void onError(int apiCode, String apiMsg);

	public abstract void onStart();

	// 保存api_callback的句柄
	private native long createAPICallback();

	// 释放api_callback
	private native void deleteAPICallback(long handle);

	public long getJAPICallback() {
		return jAPICallback;
	}

	public void setJAPICallback(long callback) {
		this.jAPICallback = callback;
	}

	public long jAPICallback;

}
