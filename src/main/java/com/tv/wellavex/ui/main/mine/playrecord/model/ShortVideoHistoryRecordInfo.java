package com.tv.wellavex.ui.main.mine.playrecord.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Written from its callers: one page of the user's recently played short videos, as the server
 * answers it; flag marks the page as short-video history for the history screen.
 */
public class ShortVideoHistoryRecordInfo implements Serializable {
    public int totalPage;
    public int flag;
    public List<ItemsBean> items = new ArrayList<>();

    public int getTotalPage() {
        return totalPage;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /** One played short video: its id, its series and what the card shows. */
    public static class ItemsBean implements Serializable {
        public String vid;
        public String sid;
        public String title;
        public String pic;

        public String getVid() {
            return vid;
        }

        public String getSid() {
            return sid;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }
    }
}
