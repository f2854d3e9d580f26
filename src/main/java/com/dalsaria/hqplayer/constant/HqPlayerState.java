package com.dalsaria.hqplayer.constant;

/**
 * 播放状态
 */
public enum HqPlayerState {

    // 空闲
    PLAYER_STATE_IDLE,

    // 准备中
    PLAYER_STATE_PREPARING,

    // 已经准备好
    PLAYER_STATE_PREPARED,

    // 播放中 无画面消息
    PLAYER_STATE_PLAYING_CLEAR,

    // 播放中 有画面消息
    PLAYER_STATE_PLAYING_SHOW,

    // 暂停
    PLAYER_STATE_PAUSED,

    // 缓冲中 无画面消息
    PLAYER_STATE_SEEKING_CLEAR,

    // 缓冲中 有画面消息
    PLAYER_STATE_SEEKING_SHOW,

    // stop
    PLAYER_STATE_STOPPED,

    // 播放完成
    PLAYER_STATE_COMPLETED,

    // ERROR
    PLAYER_STATE_ERROR

}
