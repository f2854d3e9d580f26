package com.ixraren.ottplayer.app;

import java.util.ArrayList;

/**
 * 循环
 */
final class Constants$4 extends ArrayList<String>
{
	{
		// Index 0 is list loop and index 1 single-episode loop. Keep this order.
		add(Constants.ORDER_LIST);
		add(Constants.ORDER_SINGLE);
	}
}
