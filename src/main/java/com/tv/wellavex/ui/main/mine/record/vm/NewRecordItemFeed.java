/*
 * Holds one row of the play-record feed: a type code taken from the three constants, an optional
 * heading, and the item view models the row shows.
 */
package com.tv.wellavex.ui.main.mine.record.vm;

import java.io.Serializable;
import java.util.List;

public class NewRecordItemFeed implements Serializable {
    public static final int TYPE_HRV = 1;
    // 播放历史标题
    public static final int TYPE_TITLE = 2;
    // 更早以前
    public static final int TYPE_EARLIER = 3;

    public int type;
    public String titleName;
    public List<PlayRecordItemVM> vmList;

    /**
     * The constructor leaves titleName null, so rows that need a heading set it afterwards through
     * setTitleName.
     */
    public NewRecordItemFeed(int type, List<PlayRecordItemVM> vmList) {
        this.type = type;
        this.vmList = vmList;
    }

    public String getTitleName() {
        return titleName;
    }

    public int getType() {
        return type;
    }

    public List<PlayRecordItemVM> getVmList() {
        return vmList;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVmList(List<PlayRecordItemVM> vmList) {
        this.vmList = vmList;
    }
}
