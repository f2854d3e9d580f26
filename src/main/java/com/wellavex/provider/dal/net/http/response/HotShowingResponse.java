/*
 * Response for a hot-showing screen: a title, two movie sections (top and more) and one player
 * section, on top of the base response fields. Each section is a title plus a list of items. The
 * section types are inner, non-static classes, so code that builds one by hand needs an enclosing
 * response, as in response.new HotShowingMovieData().
 */
package com.wellavex.provider.dal.net.http.response;

import com.wellavex.provider.dal.net.http.entity.hotshowing.HotShowingMovieEntity;
import com.wellavex.provider.dal.net.http.entity.hotshowing.HotShowingPlayerEntity;

import java.io.Serializable;
import java.util.List;

public class HotShowingResponse extends BaseHttpResponse {

    /**
     * Shares its type with top, so both movie sections have the same shape and hold
     * HotShowingMovieEntity items.
     */
    public HotShowingMovieData             more;
    public HotShowingPlayerData            player;
    public String                          title;
    public HotShowingMovieData             top;

    public HotShowingMovieData getMore() {
        return more;
    }

    public HotShowingPlayerData getPlayer() {
        return player;
    }

    public String getTitle() {
        return title;
    }

    public HotShowingMovieData getTop() {
        return top;
    }

    public void setMore(HotShowingMovieData more) {
        this.more = more;
    }

    public void setPlayer(HotShowingPlayerData player) {
        this.player = player;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(HotShowingMovieData top) {
        this.top = top;
    }

    /**
     * Serves as the type of both top and more. It has no toString, so printing it shows only the
     * default object text.
     */
    public class HotShowingMovieData implements Serializable{

        public List<HotShowingMovieEntity>     item;
        public String                          title;

        public List<HotShowingMovieEntity> getItem() {
            return item;
        }

        public String getTitle() {
            return title;

        }

        public void setItem(List<HotShowingMovieEntity> item) {
            this.item = item;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    /**
     * Holds player items of HotShowingPlayerEntity rather than movie items. It is the only section
     * type here that overrides toString.
     */
    public class HotShowingPlayerData implements Serializable {
        public List<HotShowingPlayerEntity>        item;
        public String                              title;

        public List<HotShowingPlayerEntity> getItem() {
            return item;
        }

        public String getTitle() {
            return title;
        }

        public void setItem(List<HotShowingPlayerEntity> item) {
            this.item = item;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "HotShowingPlayerData{" +
                    "title='" + title + '\'' +
                    ", item=" + item +
                    '}';
        }
    }
}
