package com.lanvezo.ott.contentsdk.i;

import android.webkit.JavascriptInterface;

import com.lanvezo.ott.helper.BesTVLog;

// Method names are called by name from JavaScript (Log.d, Log.e, ...).
public class JsLogBridge {
    @JavascriptInterface
    public void log(String msg) {
        BesTVLog.debug("BesTVJSLog", msg);
    }

    @JavascriptInterface
    public void d(String msg) {
        BesTVLog.debug("BesTVJSLog", msg);
    }

    @JavascriptInterface
    public void i(String msg) {
        BesTVLog.info("BesTVJSLog", msg);
    }

    @JavascriptInterface
    public void e(String msg) {
        BesTVLog.error("BesTVJSLog", msg);
    }

    @JavascriptInterface
    public void w(String msg) {
        BesTVLog.error("BesTVJSLog", msg);
    }
}
