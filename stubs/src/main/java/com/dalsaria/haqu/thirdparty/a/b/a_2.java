/* Stand-in for the maker's third-party sign-in SDK (com.dalsaria.haqu.thirdparty), which can't be had: its set-up (a(context), then the app id with the channel, then the debug flag). It signs no one
 * in.
 */
package com.dalsaria.haqu.thirdparty.a.b;

import android.content.Context;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    public b appId;
    public String channel;
    public boolean debug;

    public static a_2 a(Context context) {
        return INSTANCE;
    }

    public a_2 a(b appId, String channel) {
        this.appId = appId;
        this.channel = channel;
        return this;
    }

    public a_2 a(boolean debug) {
        this.debug = debug;
        return this;
    }
}
