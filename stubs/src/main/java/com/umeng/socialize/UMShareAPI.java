/*
 * Stand-in for the Umeng share SDK (UMShareAPI), which
 * no registry serves: it is handed activity results and shares nothing.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** An activity result meant for the SDK; there is no pending share to finish. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
