package com.dalsaria.flames.provider.dal.net.http.entity.market;

import java.io.Serializable;

/** The app market that promotion messages of type 4 open ("dbscinfo" of the message page). */
public class DalviNo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String appid;
    private String baoming;
    private String download_url;
    private String md5v;
    private String content_length;
    private String appcode;

    public String getAppid() {
        return appid;
    }

    public String getBaoming() {
        return baoming;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getMd5v() {
        return md5v;
    }

    public String getContent_length() {
        return content_length;
    }

    public String getAppcode() {
        return appcode;
    }
}
