package com.norlelor.sdk.plugin;

import android.content.Context;

/**
 * A feature a plugin provider offers: its type, name, description and provider.
 */
public interface IFeature {
    Context getContext();

    AbsPluginProvider getProvider();

    int getType();

    String getDescription();

    String getName();
}
