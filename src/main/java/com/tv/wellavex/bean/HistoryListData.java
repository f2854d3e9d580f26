/*
 * Holds two SearchDataBean lists plus counts, paging numbers, a message and a result flag; only
 * index is set explicitly, to 0.
 */
package com.tv.wellavex.bean;

import java.util.List;

public class HistoryListData implements BaseBean {

    public List<SearchDataBean> items;
    public List<SearchDataBean> historyList;
    public int total;
    public String message;
    public boolean result;
    public int pageNum;
    public int page_total;
    public int index = 0;
}
