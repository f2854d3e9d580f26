/*
 * Plain bean for the base information of an interactive file: file name, file version, protocol
 * version, interaction mode and player type, all as strings. Nothing is parsed here; values arrive
 * only through the setters, and InteractVideoJsonData holds one instance through setBases.
 */
package com.norlelor.video.player.interact.model.bean.interactiveblock;

/**
 *行者基本信息类
 */
public class InteractBaseInfoData {
    /**
     * 文件名称
     */
    private String mFileName;

    /**
     * 藤节点版本
     */
    private String mFileVersion;

    /**
     * 协议版本
     */
    private String mProtocalVersion;

    /**
     * 交互的模式
     */
    private String mInteractMode;

    /**
     *整个交互的播放器类型
     */
    private String mPlayerType;

    /**
     * Leaves every field null until the matching setter is called.
     */
    public InteractBaseInfoData() {

    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String mFileName) {
        this.mFileName = mFileName;
    }

    public String getFileVersion() {
        return mFileVersion;
    }

    public void setFileVersion(String mFileVersion) {
        this.mFileVersion = mFileVersion;
    }

    public String getProtocalVersion() {
        return mProtocalVersion;
    }

    public void setProtocalVersion(String mProtocalVersion) {
        this.mProtocalVersion = mProtocalVersion;
    }

    public String getInteractMode() {
        return mInteractMode;
    }

    public void setInteractMode(String mInteractMode) {
        this.mInteractMode = mInteractMode;
    }

    public String getPlayerType() {
        return mPlayerType;
    }

    public void setPlayerType(String mPlayerType) {
        this.mPlayerType = mPlayerType;
    }

}
