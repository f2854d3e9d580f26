package com.ixraren.xplayer.entity;

import java.util.List;

/** The points of a video in a play answer. */
public class Point {
    private List<PointItem> itemList;

    public void setItemList(List<PointItem> itemList) {
        this.itemList = itemList;
    }

    /** The time of the first point of the type, 0 without one. */
    public long getTime(String type) {
        if (itemList != null) {
            for (PointItem item : itemList) {
                if (type.equals(item.getType())) {
                    return item.getTime();
                }
            }
        }
        return 0;
    }
}
