/*
 * Bridge object that page JavaScript calls for exit, key mode, order results and user profile
 * access. Most calls are logged and passed to the Callback2 the host set, and are silently dropped
 * while no callback is set. It also holds the two-press exit state and the key mode that JsWebView
 * reads on every key event.
 */
package com.lanvezo.ott.contentsdk.i;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.lanvezo.ott.contentsdk.SdkConfig2;
import com.lanvezo.ott.helper.SdkLog;

public class JsSystem {

    public interface Callback2 {
        public void onJsStatus(int status);
        public void onUserCancelOrder();
        public void onExit();
        public void onOrderFinished(String order, int orderStatus);
    }

    /**
     * Created once and returned by getUserProfile, so every JavaScript call sees the same profile
     * object.
     */
    public final JsUserProfile userProfile = new JsUserProfile();
    public final Toast exitToast;
    public Callback2 callback;
    /**
     * A value of 1 makes JsWebView hand keys to the WebView natively. Any other value, including
     * the initial 0, has keys translated and injected as page events.
     */
    public int keyMode = 0;
    /**
     * Time of the press that last showed the exit toast. It starts at 0, so the first toastExit
     * call always shows the toast.
     */
    public long lastBackPressTime = 0;

    public JsSystem(Context ctx) {
        exitToast = Toast.makeText(ctx, "再按一次返回键退出", Toast.LENGTH_SHORT);
    }

    public void setCallback(Callback2 cb) {
        if (callback != cb) {
            callback = cb;
        }
    }

    @JavascriptInterface
    public void exit(boolean immediately) {
        SdkLog.verbose("BesTVContent", "[BesTVJSSystem.exit] directly=" + immediately);
        if (immediately) {
            exit();
        } else {
            toastExit();
        }
    }

    @JavascriptInterface
    public void exit() {
        SdkLog.verbose("BesTVContent", "[BesTVJSSystem.exit]");
        if (callback != null) {
            callback.onExit();
        }
    }

    @JavascriptInterface
    public void toastExit() {
        SdkLog.verbose("BesTVContent", "[BesTVJSSystem.toastExit]");
        long nowTime = System.currentTimeMillis();
        // Example: a press at t=10000 shows the toast. A press at t=11500 is 1500 ms later and
        // exits; a press at t=14000 instead would be 4000 ms later and show the toast again. The
        // timestamp is not reset after an exit.
        if (nowTime - lastBackPressTime > 3000) {
            exitToast.show();
            lastBackPressTime = nowTime;
        } else {
            if (callback != null) {
                callback.onExit();
            }
        }
    }

    @JavascriptInterface
    public JsUserProfile getUserProfile() {
        return userProfile;
    }

    @JavascriptInterface
    public void setKeyMode(int keyMode) {
        SdkLog.verbose("BesTVContent", "[BesTVJSSystem.setKeyMode] mode=" +
                ((keyMode == 0) ? "linux" : "android"));
        this.keyMode = keyMode;
    }

    @JavascriptInterface
    public void listenJsStatus(int status) {
        SdkLog.verbose("BesTVContent", "[BesTVJSSystem.listenJsStatus] code=" + status);
        if (callback != null) {
            callback.onJsStatus(status);
        }
    }

    @JavascriptInterface
    public void userCancelOrder() {
        SdkLog.verbose("BesTVContent", "[BesTVJSSystem.userCancelOrder]");
        if (callback != null) {
            callback.onUserCancelOrder();
        }
    }

    @JavascriptInterface
    public void onWebOrderResult(int orderStatus) {
        SdkLog.verbose("BesTVContent", "[BesTVJSSystem.onWebOrderResult] code=" + orderStatus);
        if (callback != null) {
            // This entry point has no order code, so the callback receives an empty string.
            callback.onOrderFinished("", orderStatus);
        }
    }

    @JavascriptInterface
    public void orderFinished(String orderCode, int orderStatus) {
        SdkLog.verbose("BesTVContent", "[BesTVJSSystem.orderFinished] channelCode=" + orderCode +
                ", resultCode=" + orderStatus);
        if (callback != null) {
            callback.onOrderFinished(orderCode, orderStatus);
        }
    }

    @JavascriptInterface
    public String getPackageName() {
        String category = "";
        // Returns the client's apk code, not the Android package name, and "" when PayManager has
        // no client.
        SdkConfig2 client = PayManager.getInstance().getStbClient();
        if (client != null) {
            category = client.getApkCode();
        }
        SdkLog.verbose("BesTVContent", "[BesTVJSSystem.getPackageName] result=" + category);
        return category;
    }

    public int getKeyMode() {
        return keyMode;
    }
}
