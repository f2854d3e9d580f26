/* Stand-in for the maker's third-party sign-in SDK (com.dalsaria.haqu.thirdparty), which can't be had: a platform's app id and secret. */
package com.dalsaria.haqu.thirdparty.a.a.a;

public class PlatformConfig {
    public final String appId;
    public final String appSecret;

    public PlatformConfig(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }
}
