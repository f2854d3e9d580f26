package com.wellavex.provider.dal.net.http.entity.video.classify;

import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;

import java.io.Serializable;
import java.util.List;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class ClassifyVideosEntity implements Serializable {

    public int cateId;
    public String cateType;
    public List<FilmListBean> filmList;
    public String navId;
    public int pageNum;

    public int getCateId() {
        return cateId;
    }

    public String getCateType() {
        return cateType;
    }

    public List<FilmListBean> getFilmList() {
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
        public String tag;
        public String play_source;
        public String score;
        public String fullscreen;
        public String player;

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

        public String getTag() {
            return tag;
        }

        public String getPlay_source() {
            return play_source;
        }

        public String getScore() {
            return score;
        }

        /** The fullscreen flag, or def when the film has none. */
        public String getFullscreen(String def) {
            return fullscreen == null || fullscreen.isEmpty() ? def : fullscreen;
        }

        public String getPlayer() {
            return player;
        }
    }
}
