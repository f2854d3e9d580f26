package com.wellavex.provider.dal.net.http.entity.mainshortvideo;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class DingCaiEntity implements Serializable {

    public String error_code;
    public String info;

    public String getError_code() {
        return error_code;
    }

    public String getInfo() {
        return info;
    }
}
