package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

import com.google.gson.annotations.SerializedName;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.ZenithOnlineBarrageVM;

import java.util.List;

/**
 * The barrage since the last request and the players watching.
 */
public class ZenithOnlineBarrageInfo {
    @SerializedName("list")
    private List<ZenithOnlineBarrage> onlineBarrages;
    private List<ZenithOnlineBarrageVM> onlineBarrageVMS;

    public List<ZenithOnlineBarrage> getOnlineBarrages() {
        return onlineBarrages;
    }

    public void setOnlineBarrages(List<ZenithOnlineBarrage> onlineBarrages) {
        this.onlineBarrages = onlineBarrages;
    }

    public List<ZenithOnlineBarrageVM> getOnlineBarrageVMS() {
        return onlineBarrageVMS;
    }

    public void setOnlineBarrageVMS(List<ZenithOnlineBarrageVM> onlineBarrageVMS) {
        this.onlineBarrageVMS = onlineBarrageVMS;
    }
}
