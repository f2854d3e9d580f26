/*
 * Describes one resolution choice: an int code, two boolean flags and an untyped extra payload.
 */
package com.melsanix.common.player.model;

public class ResolutionInfo {


    public int resolution;

    public boolean isVip;

    public boolean needLogin;

    /**
     * Typed as Object, so any reader must cast it to whatever type the writer stored; the class
     * itself never inspects it.
     */
    public Object extraInfo;

    public Object getExtraInfo() {
        return extraInfo;
    }

    public int getResolution() {
        return resolution;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setExtraInfo(Object extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
