/*
 * Holds two lists of main tab entries, nav and data, on top of the base response fields.
 */
package com.wellavex.provider.dal.net.http.response;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;

import java.util.List;

public class MainTabResponse extends BaseHttpResponse {
    public List<MainTabEntity> nav;
    public List<MainTabEntity> data;

    public List<MainTabEntity> getData() {
        return data;
    }

    public List<MainTabEntity> getNav() {
        return nav;
    }

    public void setData(List<MainTabEntity> data) {
        this.data = data;
    }

    public void setNav(List<MainTabEntity> nav) {
        this.nav = nav;
    }


    /**
     * Prints only nav, so data never appears in logs made through this method.
     */
    @Override
    public String toString() {
        return "MainTabResponse{" +
                "nav=" + nav +
                '}';
    }
}
