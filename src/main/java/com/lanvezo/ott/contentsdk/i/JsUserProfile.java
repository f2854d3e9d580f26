/*
 * Read-only view of the current user for page JavaScript. Each getter asks PayManager for its
 * client on every call, so values follow any change to that client, and returns "" when there is
 * no client.
 */
package com.lanvezo.ott.contentsdk.i;

import android.webkit.JavascriptInterface;

import com.lanvezo.ott.contentsdk.SdkConfig2;
import com.lanvezo.ott.helper.SdkLog;

public class JsUserProfile {
    @JavascriptInterface
    public String getUserToken() {
        String userToken = "";
        SdkConfig2 client = PayManager.getInstance().getStbClient();
        if (client != null) {
            userToken = client.getUserToken();
        }
        // A present token is logged only as ***; a null or empty value is logged as it is.
        SdkLog.verbose("BesTVContent", "[BesTVUserProfile.getUserToken] userToken="
                + ((userToken == null || userToken.isEmpty()) ? userToken : "***"));
        return userToken;
    }

    @JavascriptInterface
    public String getUserID() {
        String userId = "";
        SdkConfig2 client = PayManager.getInstance().getStbClient();
        if (client != null) {
            userId = client.getUserId();
        }
        SdkLog.verbose("BesTVContent", "[BesTVUserProfile.getUserID] userId=" + userId);
        return userId;
    }

    @JavascriptInterface
    public String getUserGroup() {
        String userGroup = "";
        SdkConfig2 client = PayManager.getInstance().getStbClient();
        if (client != null) {
            userGroup = client.getUserGroup();
        }
        SdkLog.verbose("BesTVContent", "[BesTVUserProfile.getUserGroup] userGroup=" + userGroup);
        return userGroup;
    }

    @JavascriptInterface
    public String getPlaySrvAddress() {
        String psBaseUrl = "";
        SdkConfig2 client = PayManager.getInstance().getStbClient();
        if (client != null) {
            psBaseUrl = client.getPsBaseUrl();
        }
        SdkLog.verbose("BesTVContent", "[BesTVUserProfile.getPlaySrvAddress] ps address=" + psBaseUrl);
        return psBaseUrl;
    }
}
