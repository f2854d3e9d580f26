/*
 * Routes configurable-key reads and writes to WallpaperPlayer's static global user config, never
 * touching the test bed's player, while value lists and titles come from PlayConfig.
 */
package com.ixraren.wallpaperplayer.test;

import com.ixraren.base.prop.PropConfigurableKey;
import com.ixraren.player.WallpaperPlayer;

class GlobalUserConfigSet extends PlayConfig {
	
	GlobalUserConfigSet(MenuGroupConfig config) {
		this.config = config;
	}
	
	final MenuGroupConfig config;
	
	@Override
	public <E> void setProp(PropConfigurableKey<E> key, E value) {
		WallpaperPlayer.setGlobalUserConfig(key, value);
	}
	
	@Override
	public <E> E getProp(PropConfigurableKey<E> key) {
		return WallpaperPlayer.getGlobalUserConfig(key);
	}
}
