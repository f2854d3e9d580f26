package com.ixraren.ottplayer.data.bean;

import java.util.List;

/** PPTV's EPG answer for a program: its facts, its episodes (list_series) and its play address. */
public class EpgVideoBeanUpdate {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String third_id;
        private String title;
        private String vt;
        private String program_type;
        private String tags;
        public String sectionId;
        private String content;
        private String episode_number;
        private String vs_title;
        private String play_url;
        private List<ListSeriesBean> list_series;

        public String getThird_id() {
            return third_id;
        }

        public String getTitle() {
            return title;
        }

        public String getVt() {
            return vt;
        }

        public String getProgram_type() {
            return program_type;
        }

        public String getTags() {
            return tags;
        }

        public String getContent() {
            return content;
        }

        public String getEpisode_number() {
            return episode_number;
        }

        public String getVs_title() {
            return vs_title;
        }

        public String getPlay_url() {
            return play_url;
        }

        public List<ListSeriesBean> getList_series() {
            return list_series;
        }
    }

    public static class ListSeriesBean {
        private String third_id;
        private String ep_title;
        private String title;
        private String img_v_url;
        private String date;

        public String getThird_id() {
            return third_id;
        }

        public String getEp_title() {
            return ep_title;
        }

        public String getTitle() {
            return title;
        }

        public String getImg_v_url() {
            return img_v_url;
        }

        public String getDate() {
            return date;
        }
    }
}
