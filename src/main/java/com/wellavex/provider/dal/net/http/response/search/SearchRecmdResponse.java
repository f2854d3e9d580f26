/*
 * Maps the search recommendation response: inherited status fields plus Data with app and tv
 * lists. Here the keys bind by field name, and tv entries use SearchRecmdMediaEntity rather than
 * the search-result media type.
 */
package com.wellavex.provider.dal.net.http.response.search;

import com.wellavex.provider.dal.net.http.entity.search.SearchAppEntity;
import com.wellavex.provider.dal.net.http.entity.search.SearchRecmdMediaEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

public class SearchRecmdResponse extends BaseHttpResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {

        /**
         * Field names are the JSON keys, so renaming app or tv breaks parsing; either list is null
         * when its key is absent.
         */
        private List<SearchAppEntity> app;
        private List<SearchRecmdMediaEntity> tv;

        public List<SearchAppEntity> getApp() {
            return app;
        }

        public void setApp(List<SearchAppEntity> app) {
            this.app = app;
        }

        public List<SearchRecmdMediaEntity> getTv() {
            return tv;
        }

        public void setTv(List<SearchRecmdMediaEntity> tv) {
            this.tv = tv;
        }
    }
}
