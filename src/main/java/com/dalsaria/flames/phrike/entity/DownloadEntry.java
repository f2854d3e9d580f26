/*
 * Holds one download as a serializable record that ORMLite stores in the downloadentry table. The
 * record carries three source URLs, byte counters, status, checksum and display metadata.
 * Instances travel inside intents to the service and are compared and hashed by id alone.
 */
package com.dalsaria.flames.phrike.entity;

import com.dalsaria.flames.phrike.config.DownloadConfig;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;
import java.io.Serializable;

@DatabaseTable(tableName = "downloadentry")
public class DownloadEntry implements Serializable, Cloneable{

    /**
     * Primary key, also used as the runningTasks key and to locate the download file.
     */
    @DatabaseField(id = true)
    public String id;
    @DatabaseField
    public String url1;
    @DatabaseField
    public String url2;
    @DatabaseField
    public String url3;
    @DatabaseField
    public String tempUrl;
    /**
     * Both counters are ints, so their values stay at most Integer.MAX_VALUE.
     */
    @DatabaseField
    public int currentLength = 0;
    @DatabaseField
    public int totalLength = 0;
    @DatabaseField
    public int streamLength;
    /**
     * New entries start idle; the service moves them through waiting, paused, cancelled and other
     * states.
     */
    @DatabaseField
    public DownloadStatus status = DownloadStatus.idle;
    @DatabaseField
    public boolean isSupportRange;
    @DatabaseField
    public double progress;
    @DatabaseField
    public String packName;
    @DatabaseField
    public boolean isPaused = false;
    @DatabaseField
    public boolean isCancelled = false;
    @DatabaseField
    public String md5v;
    @DatabaseField
    public int tryTimes;    //尝试次数
    @DatabaseField
    public String extraInfo;
    @DatabaseField
    public String filePath;
    @DatabaseField
    public String title;
    @DatabaseField
    public String icon;
    @DatabaseField
    public String versionName;
    @DatabaseField
    public String versionCode;

    public DownloadEntry() {}

    /**
     * Parameters come in a different order from the fields (id, url1, packName, md5v, totalLength,
     * then url2 and url3). currentLength stays 0 and status stays idle.
     */
    public DownloadEntry(String id, String url1, String packName, String md5v,
                         int totalLength, String url2, String url3, String title, String icon, String versionName, String versionCode) {

        this.url1 = url1;
        this.id = id;
        this.packName = packName;
        this.totalLength = totalLength;
        this.url2 = url2;
        this.url3 = url3;
        this.md5v = md5v;
        this.title = title;
        this.icon = icon;
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Clears progress and flags, sets filePath to an empty string and deletes the file at the path
     * DownloadConfig gives for this id. totalLength and status are left unchanged.
     */
    public void reset() {
        this.currentLength = 0;
        this.isPaused = false;
        this.isCancelled = false;
        this.filePath = "";
        File file = DownloadConfig.getInstance().getDownloadFile(id);
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * Leaves out extraInfo, filePath, title, icon, the version fields and isCancelled.
     */
    @Override
    public String toString() {
        return "DownloadEntry{" +
                "id='" + id + '\'' +
                ", url1='" + url1 + '\'' +
                ", url2='" + url2 + '\'' +
                ", url3='" + url3 + '\'' +
                ", tempUrl='" + tempUrl + '\'' +
                ", currentLength=" + currentLength +
                ", totalLength=" + totalLength +
                ", streamLength=" + streamLength +
                ", status=" + status +
                ", isSupportRange=" + isSupportRange +
                ", progress=" + progress +
                ", packName='" + packName + '\'' +
                ", isPaused=" + isPaused +
                ", md5v='" + md5v + '\'' +
                ", tryTimes=" + tryTimes +
                '}';
    }

    /**
     * Equality rests on id; the waiting queue's contains and remove depend on it, and
     * id must be set.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof DownloadEntry && id.equals(((DownloadEntry) obj).id);
    }

    /**
     * Consistent with equals, since both use only id.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * Object.clone gives a shallow copy, so the new entry shares the same String and enum
     * references.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
