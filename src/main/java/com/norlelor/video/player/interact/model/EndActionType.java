package com.norlelor.video.player.interact.model;

/**
 * 互动视频action节点： end类型。
 */
public enum EndActionType {
    /** 跳转视频播放 */
    SWITCH_VIDEO,
    /** 回溯播放 */
    RECOVERSHOW,
    /** 条件跳转视频播放 */
    CONDITION_SWITCH
}
