package com.wellavex.provider.dal.net.http.entity.search_new;

import java.io.Serializable;
import java.util.List;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class NewSearchLikeRecEntity implements Serializable {

    public List<ItemsBean> items;
    public String title;

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean implements Serializable {
        public String aid;
        public String pic;
        public String title;
        public int is_aqyplayer;
        public String topId;
        public String tag;

        public String getAid() {
            return aid;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public int getIs_aqyplayer() {
            return is_aqyplayer;
        }

        public String getTopId() {
            return topId;
        }

        public String getTag() {
            return tag;
        }
    }
}
