package com.dalsaria.update.model;

import java.io.Serializable;

public final class UpdateInfo implements Serializable {
    public String appName;
    public String appkey;
    public String newVersion;
    public String apkUrl;
    public String size;
    public int code;
    public String updateTime;
    public String updateLog;
    public String updateMdl;
    public String update;
    public String channel;
    public String isMktUpt;
    public String dbsc_downurl;
    public String detail_url;
}
