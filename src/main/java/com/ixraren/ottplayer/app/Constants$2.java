package com.ixraren.ottplayer.app;

import java.util.ArrayList;

/**
 * 直播
 */
final class Constants$2 extends ArrayList<String>
{
	private static final long serialVersionUID = 10003L;

	{
		// Live omits the head/tail skip entry. The engine entry depends on the flag at creation.
		add(Constants.SettingMenu.FT);
        add(Constants.SettingMenu.SCALE);
		if(AppConfig.config.showEngineList) add(Constants.SettingMenu.ENG);
	}
}
