package com.ixraren.player;

import com.ixraren.base.plugin.PluginBase;

/** Template of the plugins loaded by the player's player process (WallpaperContext.initPlugins). */
public abstract class PluginPlayer extends PluginBase {
}
