/* Stand-in for the maker's third-party sign-in SDK (com.dalsaria.haqu.thirdparty), which can't be had: its set-up (get(context), then init with the app id and the channel, then setDebug). It signs no one
 * in.
 */
package com.dalsaria.haqu.thirdparty.a.b;

import android.content.Context;

public class ThirdPartySdk {
    private static final ThirdPartySdk INSTANCE = new ThirdPartySdk();
    public SdkAppId appId;
    public String channel;
    public boolean debug;

    public static ThirdPartySdk get(Context context) {
        return INSTANCE;
    }

    public ThirdPartySdk init(SdkAppId appId, String channel) {
        this.appId = appId;
        this.channel = channel;
        return this;
    }

    public ThirdPartySdk setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }
}
