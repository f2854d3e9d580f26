package com.ixraren.xplayer.entity;

/** One definition of a video (file or stream item) in a play answer. */
public class FileItem {
    private String bitrate;
    private String format;
    private int ft;
    private String rid;
    private int width;
    private int height;
    private int vip;
    private String watch;
    private String drm;
    private String token;

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setFt(int ft) {
        this.ft = ft;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setWatch(String watch) {
        this.watch = watch;
    }

    public void setDrm(String drm) {
        this.drm = drm;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getFt() {
        return ft;
    }

    public String getDrm() {
        return drm;
    }
}
