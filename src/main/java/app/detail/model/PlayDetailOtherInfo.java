/*
 * Holds extra playback-detail data that Gson decodes: a play record, a collect value, a
 * single-purchase object, VIP entries and a blacklist value. The @SerializedName keys map JSON
 * names such as "iscollect" and "tvod" onto differently named fields. inBlacklist has no
 * annotation, so Gson matches it by its own field name. Two constructors also let code build it
 * directly, and the shorter one leaves vipInfo null and inBlacklist 0.
 */
package app.detail.model;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailVipInfo;
import com.wellavex.provider.dal.net.http.entity.video.detail.SingleBuy;

import java.util.List;

public class PlayDetailOtherInfo {

    @SerializedName("record")
    public PlayRecordItem playRecord;

    /**
     * Kept as an int, not a boolean, so whatever number the JSON carries is stored as is and
     * getCollect returns it unchanged.
     */
    @SerializedName(value = "iscollect")
    public int collect;

    @SerializedName(value = "tvod")
    public SingleBuy singleBuy;

    @SerializedName("vipInfo")
    public List<DetailVipInfo> vipInfo;

    public int inBlacklist;

    public void setPlayRecord(PlayRecordItem playRecord) {
        this.playRecord = playRecord;
    }

    public int getInBlacklist() {
        return inBlacklist;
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

    @Override
    public String toString() {
        // The labels isCollect and isInBlacklist match neither the field names nor the JSON keys,
        // so search logs by these labels.
        return "PlayDetailOtherInfo{" +
                "playRecord=" + playRecord +
                ", isCollect=" + collect +
                ", singleBuy=" + singleBuy +
                ", vipInfo=" + vipInfo +
                ", isInBlacklist=" + inBlacklist +
                '}';
    }

    public int getCollect() {
        return collect;
    }

    public PlayDetailOtherInfo(PlayRecordItem playRecord, int collect, SingleBuy singleBuy) {
        this.playRecord = playRecord;
        this.collect = collect;
        this.singleBuy = singleBuy;
    }

    /**
     * Full constructor: isCollect fills collect, isInBlacklist fills inBlacklist, and vipInfo
     * keeps the caller's list itself.
     */
    public PlayDetailOtherInfo(PlayRecordItem playRecord, int isCollect, SingleBuy singleBuy, List<DetailVipInfo> vipInfo, int isInBlacklist) {
        this.playRecord = playRecord;
        this.collect = isCollect;
        this.singleBuy = singleBuy;
        this.vipInfo = vipInfo;
        this.inBlacklist = isInBlacklist;
    }


}
