package com.wellavex.provider.dal.net.http.response.live;

import com.wellavex.provider.dal.net.http.entity.AppBaseEntity;
import com.wellavex.provider.dal.net.http.entity.AppEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.support.router.RouterInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Written from its callers (the server answer that the data layer reads): the live tab's extra
 * rows (NewLiveAdapter, LiveExtraItemView and the views of ui/main/live/view).
 */
public class NewLiveExtraResponse extends BaseHttpResponse {

    public List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * A row: its id (what a "more" tile opens, "333"/"444" the horizontal app rows), its type ("1"
     * horizontal, "2" vertical), title, items and the app its items open.
     */
    public static class RowsBean implements Serializable {
        public String id;
        public String type;
        public String title;
        public AppBean app;
        public List<ItemsBean> items;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public AppBean getApp() {
            return app;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /** The row's app, downloaded at once when auto_download is 1. */
        public static class AppBean extends AppBaseEntity {
            public int auto_download;

            public int getAuto_download() {
                return auto_download;
            }
        }

        /**
         * An item: a channel category, a station or a "more" tile (is_more 1); type 1, 5, 6, 7
         * open view1's channel, 4 and 9 the player apps of app.
         */
        public static class ItemsBean implements Serializable {
            public String ixId;
            public int type;
            public String name;
            public String title;
            public String short_name;
            public String pic;
            public int is_gif;
            public int is_more;
            public String url;
            public String catid;
            public String catname;
            public String param1;
            public View1Bean view1;
            public List<AppEntity> app;
            public RouterInfo jumpConfig;

            public String getIxId() {
                return ixId;
            }

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getShort_name() {
                return short_name;
            }

            public String getPic() {
                return pic;
            }

            public int getIs_gif() {
                return is_gif;
            }

            public int getIs_more() {
                return is_more;
            }

            public String getUrl() {
                return url;
            }

            public String getCatid() {
                return catid;
            }

            /** A null or empty catname gives the default. */
            public String getCatname(String defaultName) {
                return catname == null || catname.isEmpty() ? defaultName : catname;
            }

            public String getParam1() {
                return param1;
            }

            public View1Bean getView1() {
                return view1;
            }

            public List<AppEntity> getApp() {
                return app;
            }

            public RouterInfo getJumpConfig() {
                return jumpConfig;
            }

            /** The channel an item opens: its category and id. */
            public static class View1Bean implements Serializable {
                public int catid;
                public String id;

                public int getCatid() {
                    return catid;
                }

                public String getId() {
                    return id;
                }
            }
        }
    }
}
