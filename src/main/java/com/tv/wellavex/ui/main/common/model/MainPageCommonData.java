/*
 * A bean that holds two lists of home rows, a top set and an extra set, with plain getters and
 * setters; clear() drops both references, so the getters return null until the lists are set
 * again.
 */
package com.tv.wellavex.ui.main.common.model;

import com.tv.wellavex.bean.BaseBean;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

public class MainPageCommonData implements BaseBean {
    public List<HomeAppRowVM> homeNewTopData;
    public List<HomeAppRowVM> homeExtraData;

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
        this.homeNewTopData = homeNewTopData;
    }
}
