package com.ixraren.xplayer.entity;

import java.util.List;

/** The points of a video in a play answer. */
public class Point {
    private List<PointItem> itemList;

    public void setItemList(List<PointItem> itemList) {
        this.itemList = itemList;
    }
}
