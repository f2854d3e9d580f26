package com.ixraren.xplayer.entity;

import java.util.List;

/** The live stream element of a play answer: delay, interval, current definition and items. */
public class Stream {
    public String delay;
    public String interval;
    public int cft;
    private List<FileItem> itemList;

    public void setItemList(List<FileItem> itemList) {
        this.itemList = itemList;
    }

    public List<FileItem> getItemList() {
        return itemList;
    }
}
