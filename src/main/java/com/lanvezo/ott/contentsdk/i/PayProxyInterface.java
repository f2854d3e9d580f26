/*
 * Bridge object whose two annotated methods can be called from a WebView's JavaScript. One returns
 * the device code from the SdkConfig2 held by PayManager; the other answers keyed lookups,
 * currently only the app's display label.
 */
package com.lanvezo.ott.contentsdk.i;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.webkit.JavascriptInterface;

import com.lanvezo.ott.contentsdk.SdkConfig2;
import com.lanvezo.ott.helper.SdkLog;

public class PayProxyInterface {
    public final Context appContext;

    public PayProxyInterface(Context ctx) {
        // Keeps the application context, so the bridge does not hold on to the passed Activity.
        appContext = ctx.getApplicationContext();
    }

    public final String getAppLabel() {
        String label = null;
        PackageManager pm = appContext.getPackageManager();
        ApplicationInfo ap = appContext.getApplicationInfo();
        // Any missing piece ends in an empty string, never null.
        if (pm != null && ap != null) {
            CharSequence cs = pm.getApplicationLabel(ap);
            if (cs != null) {
                label = cs.toString();
            }
        }
        if (label == null) {
            label = "";
        }
        return label;
    }

    @JavascriptInterface
    public String getStbID() {
        String id = "";

        SdkConfig2 stb = PayManager.getInstance().getStbClient();
        if (stb != null) {
            // Stays empty when no SdkConfig2 has been set on PayManager yet.
            id = stb.getDeviceCode();
        }
        SdkLog.verbose("SampleContent", "[PayProxyInterface.getStbID] result=" + id);
        return id;
    }

    @JavascriptInterface
    public String getExtendInfo(String key) {
        String result = "";
        // Unknown keys and a null key also give an empty string; equals is called on the constant,
        // so a null key is allowed.
        if ("TOC_GET_PAY_ORIGINAL".equals(key)) {
            result = "";
        } else if ("TOC_GET_PACKAGE_LABEL".equals(key)) {
            result = getAppLabel();
        }
        SdkLog.verbose("SampleContent", "[PayProxyInterface.getExtendInfo] key=" + key + ", result=" + result);
        return result;
    }
}
