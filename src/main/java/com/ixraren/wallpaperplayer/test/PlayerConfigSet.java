/*
 * Routes configurable-key reads and writes to the test bed's current player, fetched on every
 * call; reads pass null as getConfig's second argument.
 */
package com.ixraren.wallpaperplayer.test;

import com.ixraren.base.prop.PropConfigurableKey;

class PlayerConfigSet extends PlayConfig {
	
	PlayerConfigSet(MenuGroupConfig config) {
		this.config = config;
	}

	final MenuGroupConfig config;
	
	@Override
	public <E> void setProp(PropConfigurableKey<E> key, E value) {
		config.mTestBed.getPlayer().setConfig(key, value);
	}

	@Override
	public <E> E getProp(PropConfigurableKey<E> key) {
		return config.mTestBed.getPlayer().getConfig(key, null);
	}
}
