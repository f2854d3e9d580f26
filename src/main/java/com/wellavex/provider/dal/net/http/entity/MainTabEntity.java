package com.wellavex.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * One tab of the main navigation.
 */
public class MainTabEntity implements Serializable {
    public String id;
    public String title;
    public int type;
    public String cid;
    public String selectbg;
    public String lostbg;
    public String getsbg;
    public String bg;
    public boolean fixed;
    public boolean isShow = true;
    public int sort;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getCid() {
        return cid;
    }

    public String getSelectbg() {
        return selectbg;
    }

    public String getLostbg() {
        return lostbg;
    }

    public String getGetsbg() {
        return getsbg;
    }

    public String getBg() {
        return bg;
    }

    public boolean isFixed() {
        return fixed;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
