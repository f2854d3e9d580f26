package com.dalsaria.hqplayer.constant;

/**
 * 缩放类型
 */
public enum HqScaleType {

    // 未知
    UNKNOWN_TYPE,

    // 居中
    CENTER,

    // 居中裁剪
    CENTER_CROP,

    // 拉伸
    STRETCH

}
