package com.wellavex.provider.dal.net.http.entity.video.classify;

import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;

import java.io.Serializable;
import java.util.List;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class ClassifyVideosEntity implements Serializable {

    public int cateId;
    public int cateType;
    public List<Object> filmList;
    public String navId;
    public int pageNum;

    public int getCateId() {
        return cateId;
    }

    public int getCateType() {
        return cateType;
    }

    public List<Object> getFilmList() {
        return filmList;
    }

    public String getNavId() {
        return navId;
    }

    public int getPageNum() {
        return pageNum;
    }

    /** One film of the grid: shown by title and picture, opened through its jumpConfig. */
    public static class FilmListBean implements Serializable {
        public String aid;
        public String title;
        public String pic;
        public String topId;
        public String authorId;
        public int type;
        public int is_aqyplayer;
        public JumpConfig jumpConfig;

        public String getAid() {
            return aid;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getTopId() {
            return topId;
        }

        public String getAuthorId() {
            return authorId;
        }

        public int getType() {
            return type;
        }

        public int getIs_aqyplayer() {
            return is_aqyplayer;
        }

        public JumpConfig getJumpConfig() {
            return jumpConfig;
        }
    }
}
