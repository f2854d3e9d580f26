/*
 * Wraps the system and uniapi transport proxies so that every upload operation first runs through
 * the system proxy. Only when that result has success set to false is the same call repeated, with
 * identical arguments, through the uniapi proxy. The second result is returned as it is, whether
 * or not it succeeded. Both getters build new proxy instances on each call, so nothing is kept
 * between requests.
 */
package com.norlelor.report.sdk.core.upload.tracker;

import com.norlelor.report.logs.XLogMonitorStream;
import com.norlelor.report.sdk.core.upload.ResponseEntity;
import com.norlelor.report.sdk.core.upload.config.UploadExtraInfo;
import com.norlelor.report.sdk.core.upload.config.UploadOption;
import com.norlelor.report.sdk.network.HttpResult;
import com.norlelor.video.log.ZipLog;

import java.io.File;
import java.util.Map;

/**
 * Note: Tries the system proxy first and falls back to the uniapi proxy when the request fails
 *
 * @see TrackerNetProxySystem
 * @see TrackerNetProxyUniapi
 */
public class TrackerNetProxyPriority extends TrackerNetProxy {
    @Override
    public String getTag() {
        return "TrackerNetProxyPriority";
    }

    /**
     * Returns a new instance on every call, so each request gets a system proxy with its own tag.
     */
    private TrackerNetProxySystem getSystemProxy() {
        return new TrackerNetProxySystem();
    }

    /**
     * Public and uncached, like the system getter, so each fallback uses a new uniapi proxy.
     */
    public TrackerNetProxyUniapi getUniapiProxy() {
        return new TrackerNetProxyUniapi();
    }

    @Override
    public HttpResult post(final String url, final Map<String, String> paramMap) {
        HttpResult result = getSystemProxy().post(url, paramMap);
        // The fallback depends only on the success flag. Once result is reassigned, the first
        // attempt's data and error message are dropped.
        if (!result.success) {
            result = getUniapiProxy().post(url, paramMap);
        }
        return result;
    }

    @Override
    public HttpResult pushUploadForm(final String url, final Map<String, String> paramsMap, final Map<String, String> fileMap, final int timeout) {
        HttpResult result = getSystemProxy().pushUploadForm(url, paramsMap, fileMap, timeout);
        if (!result.success) {
            result = getUniapiProxy().pushUploadForm(url, paramsMap, fileMap, timeout);
        }
        return result;
    }

    @Override
    public HttpResult pushUploadNew(final String id, final XLogMonitorStream ms) {
        HttpResult result = getSystemProxy().pushUploadNew(id, ms);
        if (!result.success) {
            result = getUniapiProxy().pushUploadNew(id, ms);
        }
        return result;
    }

    @Override
    public HttpResult pushUploadOld(final String id, final TrackerBIZType bizType, final String versionName, ZipLog zs) {
        HttpResult result = getSystemProxy().pushUploadOld(id, bizType, versionName, zs);
        if (!result.success) {
            result = getUniapiProxy().pushUploadOld(id, bizType, versionName, zs);
        }
        return result;
    }

    @Override
    public HttpResult updateTrackerContent(Tracker tracker, ResponseEntity response, UploadExtraInfo info, UploadOption option, File file) {
        HttpResult result = getSystemProxy().updateTrackerContent(tracker, response, info, option, file);
        if (!result.success) {
            result = getUniapiProxy().updateTrackerContent(tracker, response, info, option, file);
        }
        return result;
    }

    /**
     * The system version deletes passedFile only after a successful upload, so when this fallback
     * runs, the same File is still in place for the uniapi attempt.
     */
    @Override
    public HttpResult updateTrackerContent2(Tracker tracker, ResponseEntity response, UploadExtraInfo info, UploadOption option, File file, boolean isCrash, int logsize) {
        HttpResult result = getSystemProxy().updateTrackerContent2(tracker, response, info, option, file, isCrash, logsize);
        if (!result.success) {
            result = getUniapiProxy().updateTrackerContent2(tracker, response, info, option, file, isCrash, logsize);
        }
        return result;
    }
}
