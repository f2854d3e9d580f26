package com.ixraren.player;

import com.ixraren.base.plugin.PluginBase;

/** Template of the plugins loaded by the player's service process (WallpaperContext.initPlugins). */
public abstract class PluginService extends PluginBase {
}
