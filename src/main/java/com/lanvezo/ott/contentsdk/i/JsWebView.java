/*
 * A WebView set up to host a page that is driven by the remote control. initWebView configures
 * rendering and settings, then creates the JavaScript bridges and registers them under several
 * global names. It must run before any key reaches dispatchKeyEvent, which reads jsSystem. Each
 * key event is then either left to the WebView or filtered by handleKeyEvent, translated by
 * JsKeyConverter, and fired at the page body as a synthetic keydown event.
 */
package com.lanvezo.ott.contentsdk.i;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvezo.ott.helper.SdkLog;

public class JsWebView extends WebView {

    public JsSystem jsSystem;
    public PayProxyInterface payProxy;
    public JsKeyConverter keyConverter;
    public JsLogBridge jsLogger;

    public JsWebView(Context ctx) {
        super(createCompatContext(ctx), null, 0);
    }

    /**
     * Only on API 21 and 22 is the context replaced by one built from an empty Configuration; on
     * every other level the given context is used as it is.
     */
    public static Context createCompatContext(Context base) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ||
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return base;
        }
        return base.createConfigurationContext(new Configuration());
    }

    public void initWebView(WebViewClient webViewClient, JsSystem.Callback2 sysCallback) {
        // Transparency is set both on the existing drawable's alpha and through
        // setBackgroundColor(0), so whatever lies behind the view shows through.
        Drawable bgDrawable = getBackground();
        if (bgDrawable != null) {
            bgDrawable.setAlpha(0);
        }
        setWebViewClient(webViewClient);
        setBackgroundColor(0);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        // Scales the page so that a 1280-pixel-wide layout fills the screen width.
        setInitialScale(getWebViewScale());
        WebSettings s = getSettings();
        s.setCacheMode(WebSettings.LOAD_NO_CACHE);
        s.setJavaScriptEnabled(true);
        s.setTextSize(WebSettings.TextSize.NORMAL);
        s.setUseWideViewPort(true);
        s.setDomStorageEnabled(true);
        s.setDatabaseEnabled(true);
        s.setAppCacheEnabled(true);
        s.setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            s.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        final Context ctx = getContext();
        jsSystem = new JsSystem(ctx);
        jsSystem.setCallback(sysCallback);
        payProxy = new PayProxyInterface(ctx);
        keyConverter = new JsKeyConverter();
        jsLogger = new JsLogBridge();
        // One JsSystem answers to six global names and the logger to two. Pages that use any of
        // these names reach the same object and share its callback and key mode.
        addJavascriptInterface(jsSystem, "BesTV");
        addJavascriptInterface(jsSystem, "App");
        addJavascriptInterface(jsSystem, "BestvSystem");
        addJavascriptInterface(jsSystem, "BesTVSystem");
        addJavascriptInterface(jsSystem, "BestvAuth");
        addJavascriptInterface(jsSystem, "BesTVAuth");
        addJavascriptInterface(payProxy, "BesTVPayProxy");
        addJavascriptInterface(jsLogger, "Log");
        addJavascriptInterface(jsLogger, "Logger");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key mode 1 lets the WebView handle keys natively; otherwise keys are sent to the page as JS events.
        if (jsSystem.getKeyMode() == 1) {
            return super.dispatchKeyEvent(event);
        }
        return handleKeyEvent(event.getKeyCode(), event);
    }

    public final boolean handleKeyEvent(int keyCode, KeyEvent event) {
        int action = event.getAction();
        SdkLog.verbose("BesTVContent", "[BesTVWebView.webViewKeyEvent] keyCode=" + keyCode +
                ", action=" + action);
        boolean ret;
        // Back and Escape are swallowed on key-down and translated on key-up; every other key is
        // translated on key-down and ignored on key-up. Example: pressing DPAD_UP injects 38 and
        // returns true, and releasing it returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            if (action == KeyEvent.ACTION_DOWN) {
                ret = true;
                SdkLog.verbose("BesTVContent", "[BesTVWebView.webViewKeyEvent] return back " +
                        "key-down");
                return ret;
            }
        } else {
            if (KeyEvent.ACTION_UP == action) {
                SdkLog.verbose("BesTVContent", "[BesTVWebView.webViewKeyEvent] return key-up");
                return false;
            }
        }
        final JsKey jsKey = keyConverter.convertKeyCode(keyCode);
        // The return value is the converter's handled flag, not whether the page reacted to the
        // key.
        ret = jsKey.handled;
        SdkLog.verbose("BesTVContent", "[BesTVWebView.webViewKeyEvent] translate keyCode="
                + keyCode + " ----> " + jsKey.code + ", key = " + jsKey.name);
        injectKeyEvent(jsKey.code);
        SdkLog.verbose("BesTVContent", "[BesTVWebView.webViewKeyEvent] return=" + ret);
        return ret;
    }

    private int getWebViewScale() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // Integer percentage of the display width against 1280: 1920 pixels give 150, 1280 give
        // 100, and 720 give 56.
        return 100 * displayMetrics.widthPixels / 1280;
    }

    /**
     * Loads a javascript: URL that builds a bubbling, cancelable keydown event, sets keyCode and
     * which to the given code, and dispatches it on document.body.
     */
    public final void injectKeyEvent(int keyCode) {
        int eventCode = keyCode;
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:(function(){var e=document.createEvent('Event');");
        sb.append("e.initEvent('keydown',true, true); ");
        sb.append("e.keyCode=").append(eventCode).append(';');
        sb.append("e.which=").append(eventCode).append(';');
        sb.append("document.body.dispatchEvent(e);");
        sb.append("})()");
        String data = sb.toString();
        loadUrl(data);
    }
}
