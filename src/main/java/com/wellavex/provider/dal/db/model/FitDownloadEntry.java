/*
 * Describes one download task: up to three source URLs, an MD5 value, byte progress and percent,
 * final and temporary paths, a state, plan details, a position and a try count, all persisted
 * through @Column. setUrl also rewrites id from the URL's host and path, so it decides the entry's
 * identity, and a later setId call replaces that value. A new entry starts with state 1 and
 * tryTimes 1.
 */
package com.wellavex.provider.dal.db.model;

import app.annotation.Column;
import app.device.util.StringUtils2;

import java.io.Serializable;
import java.net.URL;

public class FitDownloadEntry implements Serializable {
    public static final String DOWNLOAD_URL = "download_url";
    @Column
    public String id;
    @Column
    public String url;
    @Column
    public String url2;
    @Column
    public String url3;
    @Column
    public String md5;
    @Column
    public int currentLength;
    @Column
    public int totalLength;
    @Column
    public int percent;
    @Column
    public String downloadPath;
    /**
     * A new entry starts in state 1 before any setState call.
     */
    @Column
    public int state = 1;
    @Column
    public double fileSize;
    @Column
    public String tempPath;
    @Column
    public String planTitle;
    @Column
    public boolean isZip;
    @Column
    public String planId;
    @Column
    public int position;
    /**
     * Starts at 1, so a new entry counts its first attempt.
     */
    @Column
    public int tryTimes = 1;


    public int getTryTimes() {
        return tryTimes;
    }

    public void setTryTimes(int tryTimes) {
        this.tryTimes = tryTimes;
    }

    public int getCurrentLength() {
        return currentLength;
    }

    public void setCurrentLength(int currentLength) {
        this.currentLength = currentLength;
    }

    /**
     * Returns an empty string in place of any path that StringUtils2.isEmpty accepts, so callers
     * can join or compare the result directly.
     */
    public String getDownloadPath() {
        return StringUtils2.isEmpty(downloadPath) ? "" : downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public double getFileSize() {
        return fileSize;
    }

    public void setFileSize(double fileSize) {
        this.fileSize = fileSize;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public void setPlanTitle(String planTitle) {
        this.planTitle = planTitle;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTempPath() {
        return tempPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public int getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl2() {
        return url2;
    }

    public String getUrl3() {
        return url3;
    }

    /**
     * The id is the URL's host joined to its path. A URL with host h, port 8080, path /a/b.zip and
     * a query gives id h/a/b.zip, so URLs that differ only in port, scheme or query share an id.
     * If parsing throws, including for null, the stack trace is printed, id keeps its old value
     * and url is still stored.
     */
    public void setUrl(String url) {
        try {
            URL urlTemp = new URL(url);
            id = urlTemp.getHost() + urlTemp.getPath();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        this.url = url;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public void setUrl3(String url3) {
        this.url3 = url3;
    }

    public boolean isZip() {
        return isZip;
    }

    public void setZip(boolean zip) {
        isZip = zip;
    }

    /**
     * Leaves out id, since setUrl derives it from url.
     */
    @Override
    public String toString() {
        return "FitDownloadEntry{" +
                ", url='" + url + '\'' +
                ", url2='" + url2 + '\'' +
                ", url3='" + url3 + '\'' +
                ", md5='" + md5 + '\'' +
                ", currentLength=" + currentLength +
                ", totalLength=" + totalLength +
                ", percent=" + percent +
                ", downloadPath='" + downloadPath + '\'' +
                ", state=" + state +
                ", fileSize=" + fileSize +
                ", tempPath='" + tempPath + '\'' +
                ", planTitle='" + planTitle + '\'' +
                ", isZip=" + isZip +
                ", planId='" + planId + '\'' +
                ", position=" + position +
                ", trytimes=" + tryTimes +
                '}';
    }
}
