package com.wellavex.provider.dal.net.http.entity.welfare;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class VipCardEntity implements Serializable {

    public String img;

    public String getImg() {
        return img;
    }
}
