/*
 * Builds one menu entry per registered content provider, each backed by an anonymous PlaySettings
 * that reads and writes that provider factory's play config.
 */
package com.ixraren.wallpaperplayer.test;

import com.ixraren.base.debug.Log;
import com.ixraren.base.menu.MenuGroup;
import com.ixraren.base.menu.PropertySetMenuGroup;
import com.ixraren.base.prop.PropMutableKey;
import com.ixraren.player.provider.PlayProviderFactory;

final class ProviderConfigGroup extends MenuGroup {
	final MenuGroupConfig config;
	ProviderConfigGroup(MenuGroupConfig config, String tag, String title) {
		super(tag, title);
		this.config = config;
		// Null names are skipped; the factory is captured per iteration, so each entry edits only
		// its own provider.
		for (final String name : PlayProviderFactory.getNames()) {
			if (name != null) {
				final PlayProviderFactory factory = PlayProviderFactory.get(name);
				Log.d("MenuGroupConfig", "<init> provider: " + name);
				add(new PropertySetMenuGroup(name, factory.getDisplayName(), new PlaySettings() {
					@Override
					public <E> void setProp(PropMutableKey<E> key, E value) {
						factory.setPlayConfig(key, value);
					}
					
					@Override
					public <E> E getProp(PropMutableKey<E> key) {
						return factory.getPlayConfig(key);
					}
				}));
			}
		}
	}
}
