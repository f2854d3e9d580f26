/*
 * One page of history entries plus paging totals; Gson fills historyList from the JSON key items.
 */
package com.tv.wellavex.ui.main.mine.model;

import com.google.gson.annotations.SerializedName;
import com.tv.wellavex.bean.BaseBean;
import com.tv.wellavex.bean.SearchDataBean;

import java.util.List;

public class HistoryListData implements BaseBean {
    /**
     * The default -1 never equals a nav position of 0 or above, so PlayRecordActivity drops a
     * result whose flag was never set.
     */
    public int flag = -1;

    @SerializedName("items")
    public List<SearchDataBean> historyList;
    public String message;
    public int index = 0;
    public int page_total;
    public int pageNum;
    public boolean result;
    public int total;

    public HistoryListData() {
    }

}
