package com.ixraren.framework.input;

import android.content.Context;

/** The remote-control module ("pptv.remote_control"), made by PptvContext for the app's context. */
public class RemoteControlManager {
    private final Context mContext;

    RemoteControlManager(Context context) {
        mContext = context;
    }
}
