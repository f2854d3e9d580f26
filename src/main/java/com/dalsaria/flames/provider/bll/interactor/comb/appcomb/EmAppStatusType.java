package com.dalsaria.flames.provider.bll.interactor.comb.appcomb;

/** What the message's app can do now, with the text its button shows. */
public enum EmAppStatusType {
    IDEL("下载"),
    UNKNOW("下载"),
    DOWNLOAD_START("开始下载"),
    DOWNLOAD_IDEL("下载"),
    DOWNLOAD_WAITING("等待中"),
    DOWNLOAD_CONNECTING("连接中"),
    DOWNLOAD_DOWNLOADING(""),
    DOWNLOAD_PAUSING("暂停中"),
    DOWNLOAD_PAUSED("继续"),
    DOWNLOAD_RESUMED("继续"),
    DOWNLOAD_CANCELLED("下载"),
    DOWNLOAD_COMPLETED("安装"),
    DOWNLOAD_ERROR("重试"),
    INSTALL_WAITING("等待安装"),
    INSTALLING("安装中"),
    INSTALLED_UPDATE("更新"),
    INSTALLED_RUN("打开"),
    UNINSTALLING("卸载中");

    /** The button text; downloading sets it to the progress. */
    public String text;

    EmAppStatusType(String text) {
        this.text = text;
    }
}
