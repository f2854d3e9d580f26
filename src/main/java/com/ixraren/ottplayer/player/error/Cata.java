/*
 * Holds the second-level error code for network failures, 2.
 */
package com.ixraren.ottplayer.player.error;

public class Cata {

	/** 播放器二级错误码 - 网络 */
	public static final int CATA_NET = 2;

}
