/*
 * Reference screen size in pixels, held in mutable static fields.
 */
package com.tv.wellavex.widget.ScrollRelativeLayout;

public class Config {

	public static  int width = 1920;
	public static  int height = 1080;
}
