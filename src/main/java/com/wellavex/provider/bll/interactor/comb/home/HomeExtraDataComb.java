/*
 * Holds the row list from a home extra-data response as a serializable value, read and replaced
 * through its getter and setter.
 */
package com.wellavex.provider.bll.interactor.comb.home;

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.response.home.HomeExtraDataResponse;

import java.io.Serializable;
import java.util.List;

public class HomeExtraDataComb implements Serializable {

    public List<HomeRowEntity> rows;

    /**
     * The response must not be null. The rows list is stored as returned, so a null or empty list
     * passes straight through.
     */
    public HomeExtraDataComb(HomeExtraDataResponse homeExtraDataResponse) {
        rows = homeExtraDataResponse.getRows();
    }

    public List<HomeRowEntity> getRows() {
        return rows;
    }

    public void setRows(List<HomeRowEntity> rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {
        return "HomeExtraDataResponse{" +
                "rows=" + rows +
                '}';
    }
}
