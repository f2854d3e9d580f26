/*
 * Groups one DanMu payload: an interval, a breakpoint string, the content items and a list of
 * RoomInfoEntity background items.
 */
package com.wellavex.provider.dal.net.http.entity.e_sports;

import java.io.Serializable;
import java.util.List;

public class DanMuEntity implements Serializable {

    public int interval;
    public String breakpoint;
    /**
     * The getters hand back these list objects themselves, so changes made through a returned list
     * show up in this entity. Both lists stay null until set.
     */
    public List<DanMuContentEntity> items;
    public List<RoomInfoEntity> bgItems;

    public List<RoomInfoEntity> getBgItems() {
        return bgItems;
    }

    public String getBreakpoint() {
        return breakpoint;
    }

    public int getInterval() {
        return interval;
    }

    public List<DanMuContentEntity> getItems() {
        return items;
    }

    public void setBgItems(List<RoomInfoEntity> bgItems) {
        this.bgItems = bgItems;
    }

    public void setBreakpoint(String breakpoint) {
        this.breakpoint = breakpoint;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setItems(List<DanMuContentEntity> items) {
        this.items = items;
    }
}
