/*
 * Serializable holder for one hot-showing screen's data: three section titles plus separate lists
 * of top, player and extra view models. Every field is public and also exposed through plain
 * getters and setters, so callers may use either. Nothing is copied or validated, and each field
 * stays null until it is set. toString prints every field, with each list rendered through its
 * elements' own toString.
 */
package com.tv.wellavex.ui.hotshowing.vm;

import java.io.Serializable;
import java.util.List;

public class HotShowingVMComb implements Serializable {

    public String title;
    public String playerTitle;
    public String moreTitle;
    /**
     * Java serialization of this object also needs the list elements to be serializable, since the
     * lists are written with it.
     */
    public List<HotShowingTopVM> topVMList;
    public List<HotShowingPlayerVM> playerVMList;
    public List<HotShowingExtraVM> extraVMList;

    /**
     * Getter and setter for extraVMList use the shorter name ExtraList, unlike the other two
     * lists.
     */
    public List<HotShowingExtraVM> getExtraList() {
        return extraVMList;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public String getPlayerTitle() {
        return playerTitle;
    }

    public List<HotShowingPlayerVM> getPlayerVMList() {
        return playerVMList;
    }

    public String getTitle() {
        return title;
    }

    public List<HotShowingTopVM> getTopVMList() {
        return topVMList;
    }

    public void setExtraList(List<HotShowingExtraVM> extraVMList) {
        this.extraVMList = extraVMList;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }

    public void setPlayerTitle(String playerTitle) {
        this.playerTitle = playerTitle;
    }

    public void setPlayerVMList(List<HotShowingPlayerVM> playerVMList) {
        this.playerVMList = playerVMList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopVMList(List<HotShowingTopVM> topVMList) {
        this.topVMList = topVMList;
    }

    @Override
    public String  toString() {
        return "HotShowingVMComb{" +
                "title='" + title + '\'' +
                ", playerTitle='" + playerTitle + '\'' +
                ", moreTitle='" + moreTitle + '\'' +
                ", topVMList=" + topVMList +
                ", playerVMList=" + playerVMList +
                ", extraVMList=" + extraVMList +
                '}';
    }
}
