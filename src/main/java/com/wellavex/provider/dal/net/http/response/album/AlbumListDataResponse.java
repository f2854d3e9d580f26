/*
 * Response for an album list page: the base fields plus one AlbumListData, which holds the film
 * list and its page metadata. AlbumListData is a static nested class, so it can be created without
 * a response instance. Its topic id and name getters return an empty string in place of null;
 * every other getter returns the raw field.
 */
package com.wellavex.provider.dal.net.http.response.album;

import com.wellavex.provider.dal.net.http.entity.album.AlbumListBeanEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

public class AlbumListDataResponse extends BaseHttpResponse {

    public AlbumListData data;

    public AlbumListData getData() {
        return data;
    }

    public void setData(AlbumListData data) {
        this.data = data;
    }

    /**
     * Int fields such as topId and vodid read as 0 when the JSON omits them, while the string
     * fields stay null.
     */
    public static class AlbumListData implements Serializable {
        public String bgimg;
        public List<AlbumListBeanEntity> filmlist;
        public String param1;
        public int topId;
        public String viewmore;
        public int vodid;
        public String catName;
        public String topicId;
        public String topicName;

        public String getBgimg() {
            return bgimg;
        }

        public String getCatName() {
            return catName;
        }

        public List<AlbumListBeanEntity> getFilmlist() {
            return filmlist;
        }

        public String getParam1() {
            return param1;
        }

        public int getTopId() {
            return topId;
        }

        /**
         * Returns "" instead of null, so callers can compare or concatenate without a null check.
         * The field itself stays null, and direct field access still sees null.
         */
        public String getTopicId() {
            if(topicId == null){
                return "";
            }
            return topicId;
        }

        /**
         * Uses the same null-to-empty rule as getTopicId.
         */
        public String getTopicName() {
            if(topicName == null){
                return "";
            }
            return topicName;
        }

        public String getViewmore() {
            return viewmore;
        }

        public int getVodid() {
            return vodid;
        }

        public void setBgimg(String bgimg) {
            this.bgimg = bgimg;
        }

        public void setCatName(String catName) {
            this.catName = catName;
        }

        public void setFilmlist(List<AlbumListBeanEntity> filmlist) {
            this.filmlist = filmlist;
        }

        public void setParam1(String param1) {
            this.param1 = param1;
        }

        public void setTopId(int topId) {
            this.topId = topId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public void setViewmore(String viewmore) {
            this.viewmore = viewmore;
        }

        public void setVodid(int vodid) {
            this.vodid = vodid;
        }
    }
}
