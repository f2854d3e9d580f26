package com.ixraren.ottplayer.app;

import java.util.ArrayList;

/**
 * 点播
 */
final class Constants$1 extends ArrayList<String> {
	private static final long serialVersionUID = 10002L;

	{
        // Order shown for VOD is quality, scale, head/tail skip, then engine. The engine entry
        // appears only if the flag was true at creation.
        add(Constants.SettingMenu.FT);
        add(Constants.SettingMenu.SCALE);
        add(Constants.SettingMenu.HT);
		if(AppConfig.config.showEngineList) add(Constants.SettingMenu.ENG);
    }
}
