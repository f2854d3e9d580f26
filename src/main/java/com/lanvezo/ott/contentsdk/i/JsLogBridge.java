/*
 * Exposes page logging to JavaScript. Each annotated method takes one message and writes it to
 * SdkLog under a single tag: log and d at debug level, i at info, and e at error.
 */
package com.lanvezo.ott.contentsdk.i;

import android.webkit.JavascriptInterface;

import com.lanvezo.ott.helper.SdkLog;

// Method names are called by name from JavaScript (Log.d, Log.e, ...).
public class JsLogBridge {
    @JavascriptInterface
    public void log(String msg) {
        SdkLog.debug("BesTVJSLog", msg);
    }

    @JavascriptInterface
    public void d(String msg) {
        SdkLog.debug("BesTVJSLog", msg);
    }

    @JavascriptInterface
    public void i(String msg) {
        SdkLog.info("BesTVJSLog", msg);
    }

    @JavascriptInterface
    public void e(String msg) {
        SdkLog.error("BesTVJSLog", msg);
    }

    @JavascriptInterface
    public void w(String msg) {
        SdkLog.error("BesTVJSLog", msg);
    }
}
