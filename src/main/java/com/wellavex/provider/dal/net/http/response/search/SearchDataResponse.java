/*
 * Maps the search data response: the inherited code and message plus a Data block. Data holds a
 * category list and, under the JSON key "items", an Items object with an app list and a tv list of
 * SearchResultMediaEntity. Any missing key leaves its field null, so callers check each level
 * before reading lists.
 */
package com.wellavex.provider.dal.net.http.response.search;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.search.SearchAppEntity;
import com.wellavex.provider.dal.net.http.entity.search.SearchCategoryEntity;
import com.wellavex.provider.dal.net.http.entity.search.SearchResultMediaEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

public class SearchDataResponse extends BaseHttpResponse {

    /**
     * Null when the response has no "data" key, for example on an error reply carrying only code
     * and message.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Reads code and message from BaseHttpResponse directly, so those fields must stay visible
        // to subclasses.
        return "SearchDataResponse{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public static class Data implements Serializable{

        /**
         * Bound by field name to the JSON key "category".
         */
        private List<SearchCategoryEntity> category;

        @SerializedName("items")
        private Items content;//视频和应用详细信息

        public List<SearchCategoryEntity> getCategory() {
            return category;
        }

        public void setCategory(List<SearchCategoryEntity> category) {
            this.category = category;
        }

        public Items getContent() {
            return content;
        }

        public void setContent(Items content) {
            this.content = content;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "category=" + category +
                    ", content=" + content +
                    '}';
        }

        /**
         * The JSON keys "app" and "tv" are renamed to apps and medias; each tv entry is parsed
         * with the key mappings in SearchResultMediaEntity.
         */
        public static class Items implements Serializable{

            @SerializedName("app")
            private List<SearchAppEntity> apps;

            @SerializedName("tv")
            private List<SearchResultMediaEntity> medias;

            public List<SearchAppEntity> getApps() {
                return apps;
            }

            public void setApps(List<SearchAppEntity> apps) {
                this.apps = apps;
            }

            public List<SearchResultMediaEntity> getMedias() {
                return medias;
            }

            public void setMedias(List<SearchResultMediaEntity> medias) {
                this.medias = medias;
            }

            @Override
            public String toString() {
                // List toString calls each element's own toString, so media entries print only the
                // fields that SearchResultMediaEntity includes.
                return "Items{" +
                        "apps=" + apps +
                        ", medias=" + medias +
                        '}';
            }
        }
    }
}
