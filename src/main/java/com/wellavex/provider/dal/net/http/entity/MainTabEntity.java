package com.wellavex.provider.dal.net.http.entity;

import com.wellavex.provider.support.router.RouterInfo;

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
    public String tab_bg;
    public String itemBgWidth;
    public String navPos;
    public boolean select;
    public RouterInfo jumpConfig;

    /**
     * The nav id (24 home, 28 cinema, ...), sent and stored as text.
     */
    public int getId() {
        return Integer.parseInt(id);
    }

    public String getTitle() {
        return title;
    }

    /**
     * The title, or defaultTitle when the server sent none.
     */
    public String getTitle(String defaultTitle) {
        return title == null || title.isEmpty() ? defaultTitle : title;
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

    public String getTab_bg() {
        return tab_bg;
    }

    public String getItemBgWidth() {
        return itemBgWidth;
    }

    public String getNavPos() {
        return navPos;
    }

    public void setNavPos(String navPos) {
        this.navPos = navPos;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public RouterInfo getJumpConfig() {
        return jumpConfig;
    }
}
