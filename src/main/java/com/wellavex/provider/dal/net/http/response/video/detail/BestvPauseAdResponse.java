package com.wellavex.provider.dal.net.http.response.video.detail;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.video.detail.BestvPauseAd;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The pause ads of the BesTV player and whether its play URL is shown.
 */
public class BestvPauseAdResponse extends BaseHttpResponse {

    @SerializedName("data")
    public DataBean dataBean;

    public DataBean getDataBean() {
        return dataBean;
    }

    public static class DataBean implements Serializable {
        public int playUrlShow;
        public List<BestvPauseAd> list;

        public int getPlayUrlShow() {
            return playUrlShow;
        }

        public List<BestvPauseAd> getList() {
            return list;
        }
    }
}
