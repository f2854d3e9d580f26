/*
 * Owns a native request thread pool created from minimum and maximum thread counts, an idle time
 * and a name. JAPIGroup takes its handle at construction, and the getters query the native pool
 * instead of caching values.
 */
package com.norlelor.universalapi.wrapper.javawrapperforandroid;

/**
 * @brief request thread pool
 */
public class JAPIThreadPool {
	
	public long jAPIThreadPool;

	public JAPIThreadPool(int nMinThreads, int nMaxThreads, long threadIdeTime, String sThreadPoolname) {
		
		jAPIThreadPool = createAPIThreadPool(nMinThreads, nMaxThreads, threadIdeTime, sThreadPoolname);
		
	}

	public long getjAPIThreadPool() {
		
		return jAPIThreadPool;
		
	}

	/**
	 * Deletes the native pool when the object is finalized.
	 */
	public void finalize() {
		
		deleteAPIThreadPool(jAPIThreadPool);
		
	}

	public long getThreadIdleTime() {
		
		return getThreadIdleTime(jAPIThreadPool);
		
	}

	public String getThreadPoolName() {
		
		return getThreadPoolName(jAPIThreadPool);
	
	}

	private native long createAPIThreadPool(int nMinThreads, int nMaxThreads, long threadIdeTime, String sThreadPoolname);
	
	private native void deleteAPIThreadPool(long handle);

	private native long getThreadIdleTime(long handle);

	private native String getThreadPoolName(long handle);

}
