package com.ant.downloader.entities;

import java.io.Serializable;

/**
 * One file to download: an app package of an ad, with two backup urls.
 */
public class DownloadEntry implements Serializable {
    public String id;
    public String url;
    public String name;
    public String icon;
    public String packName;
    public int totalLength;
    public String md5;
    public String url2;
    public String url3;
    public String filePath;
    public int currentLength;
    public double progress;
    public DownloadStatus status = DownloadStatus.idle;

    public DownloadEntry(String id, String url, String name, String icon, String packName, int totalLength,
                         String md5, String url2, String url3) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.icon = icon;
        this.packName = packName;
        this.totalLength = totalLength;
        this.md5 = md5;
        this.url2 = url2;
        this.url3 = url3;
    }
}
