/*
 * Builds the settings menu: a fixed play-configuration group over several property-set backends,
 * then one group per factory family listing each factory that exposes a config set. Field
 * initializers run before the constructor body, so the backends exist when they are wired into
 * menu entries. The backends hold this object and read mTestBed only when accessed, after the
 * constructor has assigned it.
 */
package com.ixraren.wallpaperplayer.test;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.factory.Factory;
import com.ixraren.base.menu.MenuGroup;
import com.ixraren.base.menu.PropertySetMenuGroup;
import com.ixraren.base.prop.PropertySet;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.media.MediaPlayerFactory;
import com.ixraren.player.provider.PlayProviderFactory;
import com.ixraren.player.view.WallpaperUIFactory;

import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

public class MenuGroupConfig extends MenuGroup implements Dumpable {

	MenuGroupConfig(TestBed testBed) {
		super("config", "设置");
		mTestBed = testBed;
		addGroup("play", "播放配置")
				.add(new PropertySetMenuGroup("default", "全局设置", mGlobalSetting))
				.add(new PropertySetMenuGroup("global", "全局配置", mGlobalConfig))
				.add(new PropertySetMenuGroup("init", "初始设置", mInitSetting))
				.add(new PropertySetMenuGroup("user", "用户配置", mUserConfig))
				.add(mProviderConfig)
				.add(new PropertySetMenuGroup("media", "视频设置", mVideoSetting))
				.add(new PropertySetMenuGroup("input", "信号设置", mInputSetting));
		// Groups come in TreeMap key order; each key splits on the bar into title p[0] and tag
		// p[1], so "X|player" gives a group tagged player and titled X.
		for (Entry<String, Class<? extends Factory>> factoryGroup : sFactoryGroups.entrySet()) {
			// key is "title|name"
			String[] p = factoryGroup.getKey().split("\\|");
			MenuGroup mg = addGroup(p[1], p[0]);
			// Null names are skipped, and factories whose getConfigSet returns null get no menu
			// entry.
			for (String name : Factory.getNames(factoryGroup.getValue())) {
				if (name != null) {
					Factory factory = Factory.get(factoryGroup.getValue(), name);
					PropertySet ps = factory.getConfigSet();
					Log.d(TAG, "<init> factory: " + name);
					if (ps != null) {
						mg.add(new PropertySetMenuGroup(name, factory.getDisplayName(), ps));
					}
				}
			}
		}
	}
	
	protected TestBed mTestBed;
	
	/**
	 * Registry of the factory families shown as menu groups; each key must contain a bar, since
	 * the constructor reads both halves of the split.
	 */
	@SuppressWarnings("rawtypes")
	public static Map<String, Class<? extends Factory>> sFactoryGroups = new TreeMap<String, Class<? extends Factory>>();
	static {
		sFactoryGroups.put("引擎工厂|player", MediaPlayerFactory.class);
		sFactoryGroups.put("交互工厂|ui", WallpaperUIFactory.class);
		sFactoryGroups.put("内容工厂|provider", PlayProviderFactory.class);
	}
	
	PlayPackage mVideoSetting = new PlaySettings();
	PlayPackage mInputSetting = new PlaySettings();
	PropertySet mGlobalConfig = new GlobalUserConfigSet(this);
	PropertySet mGlobalSetting = new DefaultSettingsSet(this);
	PropertySet mUserConfig = new PlayerConfigSet(this);
	private PropertySet mInitSetting = new InitSettingsSet(this);
	private MenuGroup mProviderConfig = new ProviderConfigGroup(this, "provider", "内容设置");

	/**
	 * Adds the two locally held play packages to the dump after the base menu state.
	 */
	@Override
	public void dump(Dumpper d) {
		super.dump(d);
		d.dump("mVideoSetting", mVideoSetting);
		d.dump("mInputSetting", mInputSetting);
	}
	public static final String TAG = "MenuGroupConfig";
}
