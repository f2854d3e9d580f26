/*
 * Holds the two row lists the home fragment and its adapter share: extra rows, which paging
 * replaces or appends to, and new-top rows. Setters store the caller's list itself, not a copy.
 * clear() nulls both, so a list must be set again before anything appends to it.
 */
package com.tv.wellavex.ui.main.home.model;

import com.tv.wellavex.bean.BaseBean;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.zip.collection.CollectionUtils;

import java.util.List;

public class HomeDataComb implements BaseBean {

    public List<HomeAppRowVM> homeExtraData;
    public List<HomeAppRowVM> homeNewTopData;

    public void clear() {
        homeNewTopData = null;
        homeExtraData = null;
    }

    public List<HomeAppRowVM> getHomeExtraData() {
        return homeExtraData;
    }

    public List<HomeAppRowVM> getHomeNewTopData() {
        return homeNewTopData;
    }

    public void setHomeExtraData(List<HomeAppRowVM> homeExtraData) {
        this.homeExtraData = homeExtraData;
    }

    public void setHomeNewTopData(List<HomeAppRowVM> homeNewTopData) {
        new StringBuilder().append("setHomeNewTopData:")
                .append(CollectionUtils.isEmpty(homeNewTopData) ? 0 : homeNewTopData.size()).toString();
        this.homeNewTopData = homeNewTopData;
    }
}
