/*
 * Base property package for the test menus: it supplies selectable values and display titles for
 * factory-choice and URL keys, and lists only configurable keys. Reads dispatch on key type, so
 * subclasses can override the typed getProp overloads to redirect storage. Factory choices come
 * from the player's static info, parsed into tag-to-title maps.
 */
package com.ixraren.wallpaperplayer.test;

import com.ixraren.base.debug.Log;
import com.ixraren.base.prop.PropConfigurableKey;
import com.ixraren.base.prop.PropKey;
import com.ixraren.base.prop.PropMutableKey;
import com.ixraren.player.WallpaperPlayer;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayURL;
import com.ixraren.player.core.PlayerInfo;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

class PlayConfig extends PlayPackage {
	
	private static final String TAG = "TEST";

	// entries look like "title(name)"; maps name to title
	private static Map<String, String> factoryMap(final PropKey<String[]> key) {
		String[] fs = WallpaperPlayer.getStaticInfo(key);
		Map<String, String> fm = null;
		if (fs != null) {
			fm = new HashMap<String, String>();
			for (String st : fs) {
				String[] x = st.split("\\(|\\)");
				Log.d(TAG, "factoryMap" + Arrays.toString(x));
				fm.put(x[1], x[0]);
			}
		}
		return fm;
	}
	/**
	 * Refreshed by getPropValues and read by getValueTitle, so factory titles are found only after
	 * the values for that key have been listed.
	 */
	private Map<String, String> mUiFactories;
	private Map<String, String> mPlayerFactories;

	@SuppressWarnings("unchecked")
	@Override
	public <E> E getProp(PropKey<E> key) {
		// Configurable is checked before mutable, so a key of both types reaches the configurable
		// overload; any other key uses the base lookup.
		if (key instanceof PropConfigurableKey) {
			return getProp((PropConfigurableKey<E>) key);
		} else if (key instanceof PropMutableKey) {
			return getProp((PropMutableKey<E>) key);
		}
		return super.getProp(key);
	}

	public <E> E getProp(PropMutableKey<E> key) {
		return super.getProp(key);
	}
	
	public <E> E getProp(PropConfigurableKey<E> key) {
		return getProp((PropMutableKey<E>) key);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public <E> E[] getPropValues(PropKey<E> key) {
		// Keys not matched below yield null.
		Object[] vs = null;
		if (key == PROP_UI_FACTORY) {
			mUiFactories = factoryMap(PlayerInfo.PROP_UI_FACTORIES);
			if (mUiFactories != null) {
				vs = mUiFactories.keySet().toArray(new String[mUiFactories.size()]);
			}
		} else if (key == PROP_ENGINE) {
			mPlayerFactories = factoryMap(PlayerInfo.PROP_MEDIA_PLAYER_FACTORIES);
			if (mPlayerFactories != null) {
				vs = mPlayerFactories.keySet().toArray(new String[mPlayerFactories.size()]);
			}
		} else if (key == PlayURL.PROP_NARRATOR) {
			vs = sNarrators;
		} else if (key == PlayURL.PROP_PERSPECTIVE) {
			vs = sPerspectives;
		}
		return (E[]) vs;
	}
	private static final String sNarrators[] = {"A", "B"};
	private static final String sPerspectives[] = {"1", "2"};
	
	@Override
	public <E> String getValueTitle(PropKey<E> key, E value) {
		String title = null;
		if (key == PROP_UI_FACTORY) {
			if (mUiFactories != null) {
				title = mUiFactories.get(value);
			}
		} else if (key == PROP_ENGINE) {
			if (mPlayerFactories != null) {
				title = mPlayerFactories.get(value);
			}
		}
		return title;
	}

	@Override
	public Collection<PropKey<?>> allKeys() {
		return allConfigurableKeys();
	}
}
