/*
 * Request kinds. Each constant's ordinal, 0 to 3, is written into NetError's third-level code, so
 * reordering the constants changes those codes.
 */
package com.ixraren.ottplayer.player.error;

public enum Type {
	TYPE_CONN, // 连接
	TYPE_PARA, // 参数
	TYPE_API,
	TYPE_SDK 
}
