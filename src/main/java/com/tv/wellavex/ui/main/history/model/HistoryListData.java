/*
 * Holds one page of history items with paging counts; Gson fills historyList from either a
 * historyList or an items key. flag defaults to -1 and index to 0 when the JSON does not set them.
 */
package com.tv.wellavex.ui.main.history.model;

import com.google.gson.annotations.SerializedName;
import com.tv.wellavex.bean.BaseBean;
import com.tv.wellavex.bean.SearchDataBean;

import java.util.List;

public class HistoryListData implements BaseBean {
    @SerializedName(alternate = {"items"}, value = "historyList")
    public List<SearchDataBean> historyList;
    public String message;
    public int pageNum;
    public int page_total;
    public boolean result;
    public int total;
    public int flag = -1;
    public int index = 0;
}
