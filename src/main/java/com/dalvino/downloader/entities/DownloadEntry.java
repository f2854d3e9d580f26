package com.dalvino.downloader.entities;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One download, kept in the downloader's database: what to fetch (url), under which id and name,
 * for which package, and how far it has come.
 */
@DatabaseTable(tableName = "downloadentry")
public class DownloadEntry implements Serializable {
    @DatabaseField(id = true)
    public String id;
    @DatabaseField
    public String url;
    @DatabaseField
    public String name;
    @DatabaseField
    public String reurl;
    @DatabaseField
    public String packName;
    @DatabaseField
    public String md5;
    @DatabaseField
    public String urlPack;
    @DatabaseField
    public int currentLength;
    @DatabaseField
    public int totalLength;
    @DatabaseField
    public int trytimes;
    @DatabaseField(dataType = DataType.ENUM_STRING)
    public DownloadStatus status = DownloadStatus.idle;

    public DownloadEntry() {
    }

    public DownloadEntry(String id, String url, String name, String reurl, String packName,
                         String md5, int totalLength, String urlPack) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.reurl = reurl;
        this.packName = packName;
        this.md5 = md5;
        this.totalLength = totalLength;
        this.urlPack = urlPack;
    }
}
