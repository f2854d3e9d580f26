/*
 * Answers proxy requests by handing them to a replaceable IJavaNetProxyBuilder, and offers one
 * lazily created shared instance through double-checked locking. The public constructors can still
 * create separate instances, each with its own builder.
 */
package com.dalvino.downloader.httpProxy;

import java.net.Proxy;

public class DownloadHttpProxy implements IJavaNetProxyBuilder {

    private  static DownloadHttpProxy instance = null;

    public static DownloadHttpProxy getInstance() {
        if(instance == null){
            synchronized (DownloadHttpProxy.class){
                if(instance == null){
                    instance = new DownloadHttpProxy();
                }
            }
        }
        return instance;
    }

    private IJavaNetProxyBuilder iBuilder;

    public DownloadHttpProxy() {

    }

    public DownloadHttpProxy(IJavaNetProxyBuilder iBuilder) {
        this.iBuilder = iBuilder;
    }

    @Override
    public Proxy getJavaNetProxy() {
        // Returns null until a builder is supplied, so callers must accept a null proxy.
        return iBuilder == null ? null : iBuilder.getJavaNetProxy();
    }

    public void setIJavaNetProxyBuilder(IJavaNetProxyBuilder iBuilder) {
        this.iBuilder = iBuilder;
    }
}
