package com.ixraren.xplayer.entity;

import java.util.List;

/** The definitions of a video file in a play answer. */
public class File {
    private int cur;
    private List<FileItem> itemList;

    public void setCur(int cur) {
        this.cur = cur;
    }

    public void setItemList(List<FileItem> itemList) {
        this.itemList = itemList;
    }

    public List<FileItem> getItemList() {
        return itemList;
    }
}
