package com.ixraren.ottplayer.app;

import java.util.ArrayList;

final class Constants$3 extends ArrayList<String>
{
	{
		// Index 0 is the skip option and index 1 the hold option. Keep this order.
		add(Constants.SKIP_HEAD_TAIL);
		add(Constants.HOLD_HEAD_TAIL);
	}
}
