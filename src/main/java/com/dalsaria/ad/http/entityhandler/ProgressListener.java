/*
 * Receives transfer progress: the expected total, the bytes so far, and a completion flag.
 */
package com.dalsaria.ad.http.entityhandler;

public abstract interface ProgressListener {
	public abstract void onProgress(long total, long current, boolean done);
}
