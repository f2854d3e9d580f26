package com.lanvezo.app.proxy;

/**
 * Stand-in for the BesTV player SDK's ProxyErrorType (outside code): the kinds of proxy error.
 */
public enum ProxyErrorType {
	NONE, CONNECT_FAILED, READ_FAILED, CACHE_FAILED
}
