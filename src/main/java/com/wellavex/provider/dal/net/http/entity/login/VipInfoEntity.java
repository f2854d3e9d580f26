package com.wellavex.provider.dal.net.http.entity.login;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class VipInfoEntity implements Serializable {

    public String title;
    public String category;
    public String expiry;

    public String getCategory() {
        return category;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }
}
