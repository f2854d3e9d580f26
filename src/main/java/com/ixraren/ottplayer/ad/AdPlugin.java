package com.ixraren.ottplayer.ad;

import android.content.Context;

/** The ad module's globals: the application context it works in, and whether it logs. */
public class AdPlugin {
    public static final boolean LOG_DEBUG = true;
    public static Context appContext;
}
