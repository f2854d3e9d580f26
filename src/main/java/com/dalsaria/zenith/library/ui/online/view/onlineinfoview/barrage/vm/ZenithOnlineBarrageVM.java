package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrage;

/** A barrage line with its view type (1 others lines, 2 the player own lines). */
public class ZenithOnlineBarrageVM {
    private final ZenithOnlineBarrage model;

    public ZenithOnlineBarrageVM(ZenithOnlineBarrage model) {
        this.model = model;
    }

    public ZenithOnlineBarrage getModel() {
        return model;
    }

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
