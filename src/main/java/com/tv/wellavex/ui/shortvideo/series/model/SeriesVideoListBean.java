package com.tv.wellavex.ui.shortvideo.series.model;

import com.tv.wellavex.bean.BaseBean;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;

import java.util.List;

/**
 * One page of a short-video series: its videos, the page count, the series itself and, on the
 * first page, the recommended series.
 */
public class SeriesVideoListBean implements BaseBean {
    public int totalPage;
    public List<ShortVideoTopItemEntity> items;
    public List<RecomSeriesBean> recom_series;
    public Serie serie;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ShortVideoTopItemEntity> getItems() {
        return items;
    }

    public List<RecomSeriesBean> getRecom_series() {
        return recom_series;
    }

    public Serie getSerie() {
        return serie;
    }

    /** The series shown at the top of the page. */
    public static class Serie implements BaseBean {
        public String title;
        public String pic;

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }
    }

    /** A recommended series; vid is the video it opens on. */
    public static class RecomSeriesBean implements BaseBean {
        public String id;
        public String vid;
        public String title;
        public String pic;

        public String getId() {
            return id;
        }

        public String getVid() {
            return vid;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }
    }
}
