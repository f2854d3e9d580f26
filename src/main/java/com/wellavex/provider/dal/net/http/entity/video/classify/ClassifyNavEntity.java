package com.wellavex.provider.dal.net.http.entity.video.classify;

import java.io.Serializable;
import java.util.List;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class ClassifyNavEntity implements Serializable {

    public List<List<String>> filterList;
    public String id;
    public int navType;
    public int payType;
    public String source;
    public String title;
    public String topId;
    public List<VodListBean> vodList;

    public List<List<String>> getFilterList() {
        return filterList;
    }

    public String getId() {
        return id;
    }

    public int getNavType() {
        return navType;
    }

    public int getPayType() {
        return payType;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getTopId() {
        return topId;
    }

    public List<VodListBean> getVodList() {
        return vodList;
    }

    public static class VodListBean implements Serializable {
        public String id;
        public String albums;

        public String getId() {
            return id;
        }

        public String getAlbums() {
            return albums;
        }
    }
}
