/*
 * Extends DownloadEntry with its own id, title, downloadUrl, date and hasComplete fields and a set
 * of bean-style accessors. Its toString reports only these subclass fields.
 */
package com.dalsaria.flames.phrike.entity;

import java.io.Serializable;

public class DownloadEntry2 extends DownloadEntry implements Serializable {

    /**
     * The id and title fields hide the inherited public fields of the same name, so the accessors
     * here read and write these copies, not DownloadEntry's.
     */
    String id;
    String title;
    String downloadUrl;
    String date;
    boolean hasComplete;

    public void setDownloadId(String downloadId) {

    }

    /**
     * Returns the subclass's id, the same field getId returns.
     */
    public String getDownloadId() {
        return id;
    }

    public void setDownloadUrl(String downloadUrl) {

    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadReUrl2(String downloadReUrl2) {

    }

    public String getDownloadReUrl2() {
        return null;
    }

    public void setDownloadReUrl3(String downloadReUrl2) {

    }

    public String getDownloadReUrl3() {
        return null;
    }

    public void setDownloadUrlUsed(String downloadUrlUsed) {

    }

    public String getDownloadUrlUsed() {
        return null;
    }

    public long getTotalLength() {
        return 0;
    }

    public void setTotalLength(long totalLength) {

    }

    public long getCurrentLength() {
        return 0;
    }

    public void setCurrentLength(long currentLength) {

    }

    public void setDownloadStatus(DownloadStatus downloadStatus) {

    }

    public DownloadStatus getDownloadStatus() {
        return null;
    }

    public double getDownloadProgress() {
        return 0;
    }

    public void setDownloadProgress(double downloadProgress) {

    }

    public String getMd5() {
        return null;
    }

    public void setMd5(String md5) {

    }

    public String getDownloadFilePath() {
        return null;
    }

    public void setDownloadFilePath(String downloadFilePath) {

    }

    public String getId() {
        return id;
    }

    /**
     * Only the hidden subclass field changes, so equals and hashCode, which read DownloadEntry's
     * id, ignore this value.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    /**
     * The date is kept as a plain String, with no parsing or format check.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public boolean isHasComplete() {
        return hasComplete;
    }

    public void setHasComplete(boolean hasComplete) {
        this.hasComplete = hasComplete;
    }


    @Override
    public String toString() {
        return "DownloadEntry2{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", date='" + date + '\'' +
                ", hasComplete=" + hasComplete +
                '}';
    }
}
