package com.tv.wellavex.bean;

import java.io.Serializable;

/** The live tab's data; its Synthesis entries are the categories a channel list opens with. */
public class MainLiveData implements BaseBean {

    /** A live category: id, name and the url of its channel list. */
    public static class Synthesis implements Serializable {
        public String catid;
        public String catname;
        public String url;

        public String getCatid() {
            return catid;
        }

        public String getCatname() {
            return catname;
        }

        public String getUrl() {
            return url;
        }

        // The live tab's extra rows open a channel list on a category they fill.
        public void setCatid(String catid) {
            this.catid = catid;
        }

        public void setCatname(String catname) {
            this.catname = catname;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
