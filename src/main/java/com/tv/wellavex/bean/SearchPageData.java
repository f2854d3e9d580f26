/*
 * Holds one page of search results: the total as a string, the result list, and per-type subtotal
 * counts.
 */
package com.tv.wellavex.bean;

import java.util.List;

public class SearchPageData implements BaseBean {
    public String total;
    public List<SearchDataBean> searchModelList;
    public List<SubtotalBean> subtotal;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * The accessor names differ from the field but refer to searchModelList. subtotal has no
     * accessor, only its public field.
     */
    public List<SearchDataBean> getListSearchData() {
        return searchModelList;
    }

    public void setListSearchData(List<SearchDataBean> list) {
        this.searchModelList = list;
    }
}
