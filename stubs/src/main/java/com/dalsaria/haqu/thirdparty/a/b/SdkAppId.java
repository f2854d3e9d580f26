/* Stand-in for the maker's third-party sign-in SDK (com.dalsaria.haqu.thirdparty), which can't be had: the app id the SDK is set up with. */
package com.dalsaria.haqu.thirdparty.a.b;

public class SdkAppId {
    public final String appId;

    public SdkAppId(String appId) {
        this.appId = appId;
    }
}
