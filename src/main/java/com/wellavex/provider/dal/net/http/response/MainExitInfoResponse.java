/*
 * Carries a list of MainExitInfoEntity items as the data payload of an HTTP response, alongside
 * whatever BaseHttpResponse holds, and toString prints only that list.
 */
package com.wellavex.provider.dal.net.http.response;

import com.wellavex.provider.dal.net.http.entity.exit.MainExitInfoEntity;

import java.util.List;

public class MainExitInfoResponse extends BaseHttpResponse {

    private List<MainExitInfoEntity> data;

    public List<MainExitInfoEntity> getData() {
        return data;
    }

    public void setData(List<MainExitInfoEntity> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MainExitInfoResponse{" +
                "data=" + data +
                '}';
    }
}
