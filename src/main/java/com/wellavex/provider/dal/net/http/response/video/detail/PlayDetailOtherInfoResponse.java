/*
 * Reads five independent values from one JSON reply: a PlayRecordItem under "record", an int under
 * "iscollect", a SingleBuy under "tvod", a list of DetailVipInfo under "vipInfo" and an int under
 * "is_blacklist". The Java field names differ from those keys, so the @SerializedName values alone
 * tie each field to the server format. Object fields stay null when their key is absent.
 */
package com.wellavex.provider.dal.net.http.response.video.detail;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailVipInfo;
import com.wellavex.provider.dal.net.http.entity.video.detail.SingleBuy;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class PlayDetailOtherInfoResponse extends BaseHttpResponse {
    @SerializedName("record")
    public PlayRecordItem playRecord;
    @SerializedName("iscollect")
    public int isCollect;
    @SerializedName("tvod")
    public SingleBuy singleBuy;
    @SerializedName("vipInfo")
    public List<DetailVipInfo> vipInfo;
    @SerializedName("is_blacklist")
    public int isInBlacklist;

    public int getIsCollect() {
        return isCollect;
    }

    public int getIsInBlacklist() {
        return isInBlacklist;
    }

    public PlayRecordItem getPlayRecord() {
        return playRecord;
    }

    public SingleBuy getSingleBuy() {
        return singleBuy;
    }

    public List<DetailVipInfo> getVipInfo() {
        return vipInfo;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsInBlacklist(int is_blacklist) {
        this.isInBlacklist = is_blacklist;
    }

    public void setPlayRecord(PlayRecordItem playRecord) {
        this.playRecord = playRecord;
    }

    public void setSingleBuy(SingleBuy singleBuy) {
        this.singleBuy = singleBuy;
    }

    public void setVipInfo(List<DetailVipInfo> vipInfo) {
        this.vipInfo = vipInfo;
    }

    @Override
    public String toString() {
        return "PlayDetailOtherInfoResponse{" +
                "playRecord=" + playRecord +
                ", isCollect=" + isCollect +
                ", singleBuy=" + singleBuy +
                ", vipInfo=" + vipInfo +
                ", isInBlacklist=" + isInBlacklist +
                '}';
    }
}
