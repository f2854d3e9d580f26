package com.wellavex.provider.dal.net.http.entity.e_sports;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class DanMuContentEntity implements Serializable {

    public String content;
    public int type;

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
