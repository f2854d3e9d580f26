/*
 * Stand-in for the Umeng share SDK (UMShareAPI, named com.umeng.socialize.h in this code), which
 * no registry serves: it is handed activity results and shares nothing.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class h {
    private static final h INSTANCE = new h();

    public static h a(Context context) {
        return INSTANCE;
    }

    /** An activity result meant for the SDK; there is no pending share to finish. */
    public void a(int requestCode, int resultCode, Intent data) {
    }
}
