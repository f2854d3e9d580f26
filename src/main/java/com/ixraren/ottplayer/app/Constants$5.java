package com.ixraren.ottplayer.app;

import java.util.ArrayList;

final class Constants$5 extends ArrayList<String> {
	{
		// The order is fixed: index 0 is the system engine entry.
		add("系统引擎");
		add("PPTV引擎");
	}
}
