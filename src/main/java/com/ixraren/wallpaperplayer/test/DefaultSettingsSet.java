/*
 * Exposes the player's static default configuration as a menu-editable property set; reads and
 * writes go straight to WallpaperPlayer's default config, with nothing held locally.
 */
package com.ixraren.wallpaperplayer.test;

import com.ixraren.base.prop.PropMutableKey;
import com.ixraren.player.WallpaperPlayer;

class DefaultSettingsSet extends PlaySettings {
	
	DefaultSettingsSet(MenuGroupConfig config) {
		this.config = config;
	}
	
	final MenuGroupConfig config;
	
	@Override
	public <E> E getProp(PropMutableKey<E> key) {
		return WallpaperPlayer.getDefaultConfig(key);
	}
	
	@Override
	public <E> void setProp(PropMutableKey<E> key, E value) {
		WallpaperPlayer.setDefaultConfig(key, value);
	}
}
