package com.wellavex.provider.dal.file.area;

import java.io.Serializable;

/**
 * A province of the area list.
 */
public class ProvinceEntity implements Serializable {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
