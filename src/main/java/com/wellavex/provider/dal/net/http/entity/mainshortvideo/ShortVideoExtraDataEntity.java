package com.wellavex.provider.dal.net.http.entity.mainshortvideo;

import java.io.Serializable;
import java.util.List;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class ShortVideoExtraDataEntity implements Serializable {

    public String name;
    public List<Object> vlist;

    public String getName() {
        return name;
    }

    public List<Object> getVlist() {
        return vlist;
    }
}
