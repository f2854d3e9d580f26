/*
 * Holds one interactive event record, made of an enable flag, a type code and a material URL, as a
 * plain mutable bean. Each getter returns its public field and each setter overwrites it without
 * checks, so callers can also write the fields directly.
 */
package com.norlelor.sdk.player;

public class InteractInfo {

    /**
     * 获取事件开启的标志状态：0-关闭，1-开启
     */
    public int getEnable() {
        return mEnable;
    }

    /**
     * 获取事件的类型，1代表影吧等
     */
    public int getType() {
        return mType;
    }

    /**
     * 获取素材的url
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * 设置事件开启标志：0-关闭，1-开启
     */
    public void setEnable(int enable) {
        mEnable = enable;
    }

    /**
     * 设置事件类型：1-影吧等，可扩展
     */
    public void setType(int type) {
        mType = type;
    }

    /**
     * 设置素材的url
     */
    public void setUrl(String url) {
        mUrl = url;
    }

    public int mEnable;
    public int mType;
    public String mUrl;
}
