/*
 * Binds mutable-key properties to the player config of whichever player the test bed currently
 * returns, fetching that player anew on every read and write.
 */
package com.ixraren.wallpaperplayer.test;

import com.ixraren.base.prop.PropMutableKey;

class InitSettingsSet extends PlaySettings {
	InitSettingsSet(MenuGroupConfig config) {
		this.config = config;
	}
	
	final MenuGroupConfig config;
	
	/**
	 * Writes are serialized on this instance; reads are not.
	 */
	@Override
	public synchronized <E> void setProp(PropMutableKey<E> key, E value) {
		config.mTestBed.getPlayer().setPlayerConfig(key, value);
	}
	
	@Override
	public <E> E getProp(PropMutableKey<E> key) {
		return config.mTestBed.getPlayer().getPlayerConfig(key);
	}
}
