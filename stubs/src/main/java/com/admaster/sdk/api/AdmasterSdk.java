// Stand-in for the AdMaster monitoring SDK (com.admaster.sdk), which no registry serves and whose
// service can't be had: it keeps the settings it is given, so the app starts.
package com.admaster.sdk.api;

import android.content.Context;

public final class AdmasterSdk {
    private static boolean logState;
    private static Context context;
    private static String configUrl;

    public static void setLogState(boolean state) {
        logState = state;
    }

    public static void init(Context ctx, String config) {
        context = ctx == null ? null : ctx.getApplicationContext();
        configUrl = config;
    }
}
