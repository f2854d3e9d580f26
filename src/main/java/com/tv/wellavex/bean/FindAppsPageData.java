package com.tv.wellavex.bean;

import java.util.List;

public class FindAppsPageData implements BaseBean {
    private final static long serialVersionUID = 1L;
    private List<FindAppsDataBean> listFindAppsData;

    /**
     * The getter and setter names do not form a get/set pair, so callers must use these exact
     * names.
     */
    public List<FindAppsDataBean> listFindAppsData() {
        return listFindAppsData;
    }

    public void setListSearchData(List<FindAppsDataBean> listFindAppsData) {
        this.listFindAppsData = listFindAppsData;
    }
}
