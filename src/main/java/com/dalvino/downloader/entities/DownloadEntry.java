package com.dalvino.downloader.entities;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/** One download: what to fetch, where it stands, and the app it installs. Stored by id. */
@DatabaseTable(tableName = "downloadentry")
public class DownloadEntry implements Serializable {

    @DatabaseField(id = true)
    public String id;
    @DatabaseField
    public String url;
    @DatabaseField
    public String name;
    @DatabaseField
    public String icon;
    @DatabaseField
    public String packName;
    @DatabaseField
    public String md5;
    @DatabaseField
    public String reurl;
    @DatabaseField
    public String reurl2;
    @DatabaseField
    public int totalLength;
    @DatabaseField
    public int currentLength;
    @DatabaseField
    public float progress;
    @DatabaseField(dataType = DataType.ENUM_STRING)
    public DownloadStatus status = DownloadStatus.idle;
    @DatabaseField
    public int trytimes;
    @DatabaseField
    public boolean isSupportRange;
    public transient boolean isPaused;
    public transient boolean isCannceled;

    public DownloadEntry() {
    }

    public DownloadEntry(String id, String url, String name, String icon, String packName, int totalLength,
                         String md5, String reurl, String reurl2) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.icon = icon;
        this.packName = packName;
        this.totalLength = totalLength;
        this.md5 = md5;
        this.reurl = reurl;
        this.reurl2 = reurl2;
    }

    public DownloadEntry(String id, String url, String name, String icon, String packName, String md5,
                         int totalLength, String reurl) {
        this(id, url, name, icon, packName, totalLength, md5, reurl, null);
    }

    public DownloadEntry(String id, String url, String reurl, String reurl2, String md5, int totalLength) {
        this(id, url, null, null, null, totalLength, md5, reurl, reurl2);
    }

    /** A pushed app: its two urls, package, MD5 and size. */
    public DownloadEntry(String id, String url, String name, String reurl, String packName, String md5,
                         int totalLength, String reurl2, String icon) {
        this(id, url, name, icon, packName, totalLength, md5, reurl, reurl2);
    }

    /** Two entries are the same download when their ids are equal. */
    @Override
    public boolean equals(Object o) {
        return o instanceof DownloadEntry && id != null && id.equals(((DownloadEntry) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return "DownloadEntry{id=" + id + ", url=" + url + ", status=" + status + ", " + currentLength + "/" + totalLength + "}";
    }
}
