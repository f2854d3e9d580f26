/*
 * Extends the play config with value lists for menu-layout keys, and lists all mutable keys
 * instead of only configurable ones. Other keys fall back to PlayConfig.
 */
package com.ixraren.wallpaperplayer.test;

import android.app.PendingIntent;

import com.ixraren.base.prop.PropConfigurableKey;
import com.ixraren.base.prop.PropKey;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayURL;

import java.util.Arrays;
import java.util.Collection;

class PlaySettings extends PlayConfig {
	@SuppressWarnings("unchecked")
	@Override
	public <E> E[] getPropValues(PropKey<E> key) {
		Object[] vs = null;
		if (key == PROP_MENUS) {
			vs = sMenusValues;
		} else if (key == PROP_MENU_KEYS) {
			vs = sMenuKeysValues;
		} else if (key == PROP_EXTEND_MENUS) {
			// A one-element array holding null, so null is the only selectable value.
			vs = new PendingIntent[] {null};
		} else {
			vs = super.getPropValues(key);
		}
		return (E[]) vs;
	}
	
	/**
	 * Index-aligned with sMenusTitle and sMenuKeysValues; index 0 is null, so a null value maps to
	 * the first title.
	 */
	private static final PlayPackage.Menu[][] sMenusValues = {
		null,
		new Menu[0],
		{Menu.QUALITY, Menu.ZOOM_MODE, Menu.SKIP_HEAD_TAIL},
		{Menu.VISIT_METHOD, Menu.ZOOM_MODE, Menu.AUDIO_TRACK, Menu.TEXT_TRACK}
	};
	private static final String[] sMenusTitle = {"全部", "全无", "在线", "本地"};
	private static final PropConfigurableKey<?>[][] sMenuKeysValues = {
		null,
		new PropConfigurableKey<?>[0],
		{PlayURL.PROP_QUALITY, PROP_ZOOM_MODE, PROP_SKIP_HEAD_TAIL},
		{PROP_VISIT_METHOD, PROP_ZOOM_MODE, PROP_AUDIO_LANG, PROP_TEXT_LANG}
	};
	
	@Override
	public <E> String getValueTitle(PropKey<E> key, E value) {
		String title = null;
		if (key == PROP_MENUS) {
			// List.indexOf compares with equals, which for arrays is identity, so only the stored
			// instances or null match; sMenusValues[2] gives i = 2 and the third title.
			int i = Arrays.asList(sMenusValues).indexOf(value);
			if (i >= 0) {
				title = sMenusTitle[i];
			}
		} else if (key == PROP_MENU_KEYS) {
			int i = Arrays.asList(sMenuKeysValues).indexOf(value);
			if (i >= 0) {
				title = sMenusTitle[i];
			}
		} else {
			title = super.getValueTitle(key, value);
		}
		return title;
	}

	@Override
	public Collection<PropKey<?>> allKeys() {
		return allMutableKeys();
	}
}
