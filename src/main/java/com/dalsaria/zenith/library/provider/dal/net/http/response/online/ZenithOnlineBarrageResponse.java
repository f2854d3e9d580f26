package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrageInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of /v1/barrage/.
 */
public class ZenithOnlineBarrageResponse extends ZenithBaseHttpResponse {
    @SerializedName("data")
    private ZenithOnlineBarrageInfo onlineBarrageInfo;

    public ZenithOnlineBarrageInfo getOnlineBarrageInfo() {
        return onlineBarrageInfo;
    }

    public void setOnlineBarrageInfo(ZenithOnlineBarrageInfo onlineBarrageInfo) {
        this.onlineBarrageInfo = onlineBarrageInfo;
    }
}
