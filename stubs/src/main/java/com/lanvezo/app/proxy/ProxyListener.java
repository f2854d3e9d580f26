package com.lanvezo.app.proxy;

/**
 * Stand-in for the BesTV player SDK's ProxyListener (outside code): what a proxy player tells.
 */
public interface ProxyListener {
	void onProgress(ProxyPlayer proxyPlayer, float percent, long loaded, long total);

	void onCached(ProxyPlayer proxyPlayer, long size);

	void onError(ProxyPlayer proxyPlayer, ProxyErrorType type, String msg);

	void onMessage(ProxyPlayer proxyPlayer, String msg);
}
