package com.norlelor.sdk.plugin;

/**
 * Base of the player SDK's plugin providers, which hand out IFeatures.
 */
public abstract class AbsPluginProvider {
}
