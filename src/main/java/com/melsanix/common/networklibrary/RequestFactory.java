/*
 * Returns the request and download managers through their interfaces, taking them from
 * OkHttpRequestManager.getInstance() and DownloadManager.getInstance(), so callers such as
 * NetWorkManager depend only on IRequestManager and IDownloadManager.
 */
package com.melsanix.common.networklibrary;

import com.melsanix.common.networklibrary.download.DownloadManager;
import com.melsanix.common.networklibrary.download.IDownloadManager;
import com.melsanix.common.networklibrary.request.IRequestManager;
import com.melsanix.common.networklibrary.request.OkHttpRequestManager;

/**
 * 请求工厂类
 */
public class RequestFactory {

    /**
     * 获得请求管理类
     */
    public static IRequestManager getRequestManager() {
        return OkHttpRequestManager.getInstance();
    }

    /**
     * 获得下载管理类
     */
    public static IDownloadManager getDownloadManager() {
        return DownloadManager.getInstance();
    }
}
