/*
 * Maps a JSON reply whose "data" object becomes a DetailAlertInfo, reached through getAlertInfo; a
 * missing key leaves it null.
 */
package com.wellavex.provider.dal.net.http.response.video.detail;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.play.DetailAlertInfo;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class DetailAlertResponse extends BaseHttpResponse {
    @SerializedName("data")
    public DetailAlertInfo alertInfo;

    public DetailAlertInfo getAlertInfo() {
        return alertInfo;
    }

    public void setAlertInfo(DetailAlertInfo alertInfo) {
        this.alertInfo = alertInfo;
    }
}
