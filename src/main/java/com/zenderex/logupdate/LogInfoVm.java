/*
 * Serializable title and subtitle pair whose setters return this for chaining; the no-argument
 * constructor leaves both fields null.
 */
package com.zenderex.logupdate;

import java.io.Serializable;

public class LogInfoVm implements Serializable {
    public String title;
    public String subTitle;

    public LogInfoVm() {
    }

    public LogInfoVm(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public LogInfoVm setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public LogInfoVm setTitle(String title) {
        this.title = title;
        return this;
    }
}
