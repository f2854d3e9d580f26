package com.wellavex.provider.dal.net.http.entity.mainshortvideo;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class ShortVideoClassifyInfoEntity implements Serializable {

    public String id;
    public boolean is_sub;
    public String name;
    public boolean normal;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getIs_sub() {
        return is_sub;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isNormal() {
        return normal;
    }

    public void setNormal(boolean normal) {
        this.normal = normal;
    }
}
