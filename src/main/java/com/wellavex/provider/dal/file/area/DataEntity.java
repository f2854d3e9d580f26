/*
 * Holds a creation-time string and a list of ProvinceEntity items, both public and reachable
 * through plain accessors.
 */
package com.wellavex.provider.dal.file.area;

import java.io.Serializable;
import java.util.List;

public class DataEntity implements Serializable {

    public String createtime;

    public List<ProvinceEntity> items;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public List<ProvinceEntity> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show through getItems.
     */
    public void setItems(List<ProvinceEntity> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "DataEntity{" +
                "createtime='" + createtime + '\'' +
                ", items=" + items +
                '}';
    }
}
