package com.wellavex.provider.dal.net.http.entity.e_sports;

import java.io.Serializable;
import java.util.List;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class ModuleEntity implements Serializable {

    public List<LiveRoomEntity> firstRowList;
    public List<LiveRoomEntity> fistList;
    public List<LiveRoomEntity> items;
    public List<LiveRoomEntity> secondList;
    public List<LiveRoomEntity> secondRowList;
    public String title;
    public String type;
    public int viewType;

    public List<LiveRoomEntity> getFirstRowList() {
        // the module's first row as ModuleVM splits it
        return fistList;
    }

    public void setFistList(List<LiveRoomEntity> fistList) {
        this.fistList = fistList;
    }

    public List<LiveRoomEntity> getItems() {
        return items;
    }

    public void setSecondList(List<LiveRoomEntity> secondList) {
        this.secondList = secondList;
    }

    public List<LiveRoomEntity> getSecondRowList() {
        return secondList;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
