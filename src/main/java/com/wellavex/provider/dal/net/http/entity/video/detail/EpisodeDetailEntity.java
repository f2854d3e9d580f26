/*
 * Describes one episode entry in a play detail feed by extending PlayDetailFeedItem with a stage
 * label, a description, a JumpConfig and three integer flags. Gson's SerializedName maps the JSON
 * keys epNum and desc onto stage and description.
 */
package com.wellavex.provider.dal.net.http.entity.video.detail;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailFeedItem;

import java.io.Serializable;

public class EpisodeDetailEntity extends PlayDetailFeedItem implements Serializable {
    @SerializedName("epNum")
    public String stage; //阶段范围，示例：第1—4期
    @SerializedName("desc")
    public String description;//描述
    public JumpConfig jumpConfig;
    /**
     * These flags are primitive ints, so a flag missing from the data stays 0, which the flag
     * comments treat as not set.
     */
    public int prevue;// 是否预告片(1:预告片 其他非预告片)
    public int tvod;// 是否可单片购买(1可以，其他不可以)
    public int vip;//  是否是VIP(1:是 其他不是)

    public String getDescription() {
        return description;
    }

    public JumpConfig getJumpConfig() {
        return jumpConfig;
    }

    public int getPrevue() {
        return prevue;
    }

    public String getStage(String defaultStage) {
        // Falls back only on null: an empty stage string is returned as it is and is not replaced
        // by defaultStage.
        return stage != null ? stage : defaultStage;
    }

    public String getStage() {
        return stage;
    }

    public int getTvod() {
        return tvod;
    }

    public int getVip() {
        return vip;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setJumpConfig(JumpConfig jumpConfig) {
        this.jumpConfig = jumpConfig;
    }

    public void setPrevue(int prevue) {
        this.prevue = prevue;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setTvod(int tvod) {
        this.tvod = tvod;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
