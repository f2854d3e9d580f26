/*
 * Mutable holder pairing a playback position with a switch scene type; the fields are public, so
 * they can be set directly, through the setters, or together through the two-argument constructor.
 */
package com.norlelor.sdk.player;

/**
 * 切换参数：切走前的播放位置和播放场景
 */
public class SwitchParam {
    public long pos;
    public int switchSceneType;

    /**
     * Leaves pos and switchSceneType at 0 until they are set.
     */
    public SwitchParam(){

    }

    public long getPos() {
        return pos;
    }

    public int getSwitchSceneType() {
        return switchSceneType;
    }

    public void setPos(long pos) {
        this.pos = pos;
    }

    public void setSwitchSceneType(int switchSceneType) {
        this.switchSceneType = switchSceneType;
    }

    @Override
    public String toString() {
        return "switchParam{" +
                "pos=" + pos +
                ", sceneType=" + switchSceneType +
                '}';
    }


    public SwitchParam(long pos, int switchSceneType) {
        this.pos = pos;
        this.switchSceneType = switchSceneType;
    }

}
