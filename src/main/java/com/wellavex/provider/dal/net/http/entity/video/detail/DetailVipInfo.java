package com.wellavex.provider.dal.net.http.entity.video.detail;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class DetailVipInfo implements Serializable {

    public String category;
    public String expiry;
    public String externalUserId;
    public String title;

    public String getCategory() {
        return category;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getExternalUserId() {
        return externalUserId;
    }

    public String getTitle() {
        return title;
    }
}
