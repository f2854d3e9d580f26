package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

import com.google.gson.annotations.SerializedName;

/**
 * One barrage line: who said it and what.
 */
public class ZenithOnlineBarrage {
    @SerializedName("nickname")
    private String nickName;
    @SerializedName("speak")
    private String speak;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSpeak() {
        return speak;
    }

    public void setSpeak(String speak) {
        this.speak = speak;
    }
}
