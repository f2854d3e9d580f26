/*
 * Three playback window modes, each pairing an int code 0 to 2 with a description.
 */
package com.melsanix.common.player.constant;

public enum WindowTypeEnum {
    SMALL(0,"小窗播放"), FULL(1,"全屏播放"), FLOAT(2,"悬浮窗播放");
    public int windowType;
    public String typeDescribe;
    WindowTypeEnum(int windowType,String typeDescribe) {
        this.windowType = windowType;
        this.typeDescribe = typeDescribe;
    }
}
