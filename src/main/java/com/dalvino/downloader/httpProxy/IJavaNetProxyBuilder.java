package com.dalvino.downloader.httpProxy;

import java.net.Proxy;

/** Gives the proxy that download connections go through, or null for none. */
public interface IJavaNetProxyBuilder {
    Proxy getJavaNetProxy();
}
