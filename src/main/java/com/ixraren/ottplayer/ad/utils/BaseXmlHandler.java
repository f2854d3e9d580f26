/*
 * SAX handler base: subclasses get a request parameter, base URL, timeout values, headers and a
 * stopwatch, and expose the parsed result and raw XML through getters. Context and release channel
 * are static, so one call to setContextAndReleaseChannel sets them for every handler.
 */
package com.ixraren.ottplayer.ad.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixraren.ottplayer.ad.timer.StopWatch;

import org.xml.sax.helpers.DefaultHandler;

public abstract class BaseXmlHandler extends DefaultHandler {
    public static final String TAG = "BaseXmlHandler";
    public static final int CONNECTION_TIMEOUT = 30000;
    public static final int READ_TIMEOUT = 30000;
    public static String releaseChannel;
    public static Context context;
    public String baseUrl;
    public Object param;
    public Object result;
    public int httpTimeout;
    public Bundle headers;
    public String mRawXML;
    /**
     * Each handler instance owns its own stopwatch.
     */
    public StopWatch dacWatch = new StopWatch();

    public BaseXmlHandler(Object param) {
        this.param = param;
    }

    public static void setContextAndReleaseChannel(Context context1, String releaseChannel1) {
        context = context1;
        releaseChannel = releaseChannel1;
    }

    private String replaceNull(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    public String addHttpIfIp(String url) {
        if (url == null) return "";
        if (!url.startsWith("http://")) url = "http://" + url;
        return url;
    }

    /**
     * Returns baseUrl as stored; subclasses can override this to build the URL from param.
     */
    public String genUrl() {
        return baseUrl;
    }

    public Object getParam() {
        return param;
    }

    public String getRawXML() {
        return mRawXML;
    }

    public Object getResult() {
        return result;
    }

    public void setParam(Object param) {
        this.param = param;
    }

    /**
     * The default check returns 0 for any object, including null.
     */
    public int checkData(Object obj) {
        return 0;
    }

}
