package com.tv.wellavex.bean;

import com.wellavex.provider.dal.net.http.entity.AppBaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The older video tab's cards (MainVideoScrollView), under "data": each card's picture and titles,
 * its layout (css_type, position), its stats keys and what it opens (type: 1 the classify screen,
 * 2 and 5 a video, view1; 3 a topic, view3; else its app).
 */
public class MainVideoData implements BaseBean {

    public List<MainVideoEntity> data;

    public static class MainVideoEntity implements Serializable {
        public String ixId;
        public String type;
        public String css_type;
        public String position;
        public String pic;
        public String short_name;
        public String movie_title;
        public String param1;
        public String param2;
        public VideoInfo view1;
        public TopicInfo view3;
        public AppBaseEntity app;

        public String getShort_name() {
            return short_name;
        }
    }

    /** The video a card plays: its own stream (playUrl), else its detail page; ismv "1" is a music video. */
    public static class VideoInfo implements Serializable {
        public String aid;
        public String title;
        public String playUrl;
        public int is_aqyplayer;
        public String ismv;
        public String uuid13;

        public String getAid() {
            return aid;
        }

        public String getTitle() {
            return title;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public int getIs_aqyplayer() {
            return is_aqyplayer;
        }

        public String getUuid13() {
            return uuid13;
        }
    }

    /** The topic a card opens: its type, its id and its list (topId). */
    public static class TopicInfo implements Serializable {
        public int type;
        public String topicId;
        public String topId;
    }
}
