/*
 * Builds a serializable view model for a hot-showing screen from three parts of a
 * HotShowingResponse: a capped list of top movies, an uncapped list of players, and a capped list
 * of further movies, each with its section title. The four-argument constructor does all of the
 * assembly and trims the two movie lists through the private pick helpers. The no-argument
 * constructor and the setters let the fields be filled in by hand instead. A trimmed list is a
 * fresh copy, while a list already within its cap stays the same object the response holds.
 */
package com.wellavex.provider.bll.interactor.comb;

import com.wellavex.provider.dal.net.http.entity.hotshowing.HotShowingMovieEntity;
import com.wellavex.provider.dal.net.http.entity.hotshowing.HotShowingPlayerEntity;
import com.wellavex.provider.dal.net.http.response.HotShowingResponse;

import app.device.util.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotShowingComb implements Serializable {
    public static final int HOTSHOWING_TOP_SIZE_MAX = 2;
    public static final int HOTSHOWING_APP_SIZE_MAX = 4;
    public static final int HOTSHOWING_MORE_SIZE_MAX = 6;
    public List<HotShowingMovieEntity> moreMovieList;
    public String moreTitle;
    public List<HotShowingPlayerEntity> playerList;
    public String playerTitle;
    public String title;
    public List<HotShowingMovieEntity> topMovieList;

    public HotShowingComb() {
    }

    /**
     * Every argument except title must be non-null, and both movie data objects must return
     * non-null item lists, since their sizes are read. The player item list is stored without any
     * check, so a null one is kept as null.
     */
    public HotShowingComb(String title, HotShowingResponse.HotShowingMovieData topMovieData, HotShowingResponse.HotShowingPlayerData playerData, HotShowingResponse.HotShowingMovieData moreMovieData) {
        this.title = title;
        this.playerTitle = playerData.getTitle();
        this.moreTitle = moreMovieData.getTitle();
        this.topMovieList = pickTopMovieList(topMovieData.getItem());
        this.playerList = playerData.getItem();
        this.moreMovieList = pickMoreMovieList(moreMovieData.getItem());
    }

    private List<HotShowingMovieEntity> pickMoreMovieList(List<HotShowingMovieEntity> allMovieList) {
        if (allMovieList.size() > 6) {
            // The result is a copy, not a view backed by the response list, so later changes to that
            // list do not show through here. With 8 items, the result is items 0 to 5.
            return new ArrayList<>(allMovieList.subList(0, 6));
        }
        return allMovieList;
    }

    /**
     * Keeps at most the first two movies. A list of 5 yields a new list of items 0 and 1, while a
     * list of 2 or fewer is returned as the same object.
     */
    private List<HotShowingMovieEntity> pickTopMovieList(List<HotShowingMovieEntity> allMovieList) {
        if (allMovieList.size() > 2) {
            return new ArrayList<>(allMovieList.subList(0, 2));
        }
        return allMovieList;
    }

    public List<HotShowingMovieEntity> getMoreMovieList() {
        return this.moreMovieList;
    }

    public String getMoreTitle() {
        return this.moreTitle;
    }

    public List<HotShowingPlayerEntity> getPlayerList() {
        return this.playerList;
    }

    public String getPlayerTitle() {
        return this.playerTitle;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Falls back to defaultTitle whenever StringUtils2.isEmpty reports the stored title empty, so
     * a caller gets its own heading instead of a blank one.
     */
    public String getTitle(String defaultTitle) {
        if (StringUtils2.isEmpty(this.title)) {
            return defaultTitle;
        }
        return this.title;
    }

    public List<HotShowingMovieEntity> getTopMovieList() {
        return this.topMovieList;
    }

    public void setMoreMovieList(List<HotShowingMovieEntity> moreMovieList) {
        this.moreMovieList = moreMovieList;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }

    public void setPlayerList(List<HotShowingPlayerEntity> playerList) {
        this.playerList = playerList;
    }

    public void setPlayerTitle(String playerTitle) {
        this.playerTitle = playerTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopMovieList(List<HotShowingMovieEntity> topMovieList) {
        this.topMovieList = topMovieList;
    }

    @Override
    public String toString() {
        // Only the title and the three lists appear; playerTitle and moreTitle are left out.
        return "HotShowingComb{title='" + this.title + '\'' + ", topMovieList=" + this.topMovieList + ", playerList=" + this.playerList + ", moreMovieList=" + this.moreMovieList + '}';
    }
}
