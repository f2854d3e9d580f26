package com.ixraren.base.plugin;

import android.content.Context;

/** The class a plugin runs: started with the plugin's context (0 means success), then stopped. */
public abstract class PluginBase {
    public abstract int start(Context context);

    public abstract void stop();
}
