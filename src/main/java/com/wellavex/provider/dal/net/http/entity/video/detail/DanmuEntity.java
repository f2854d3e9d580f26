package com.wellavex.provider.dal.net.http.entity.video.detail;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class DanmuEntity implements Serializable {

    public String avatar;
    public String content;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }
}
