package com.dalsaria.hqplayer.constant;

/**
 * 渲染类型
 */
public enum HqRenderType {

    // 未知
    UNKNOWN_VIEW,

    // Surface渲染
    SURFACE_VIEW,

    // Texture渲染
    TEXTURE_VIEW

}
