/*
 * Enumerates player implementation kinds, including an UNKNOWN_PLAYER value.
 */
package com.dalsaria.hqplayer.constant;

/**
 * HqPlayer类型
 */
public enum HqPlayerType {

    EXO_PLAYER,

    IJK_PLAYER_SOFT,

    IJK_PLAYER_HARD,

    SYSTEM_PLAYER,

    UNKNOWN_PLAYER

}
