/*
 * Serializable holder for a block's id and title, kept in public fields and reached through plain
 * getters and setters that store values unchanged.
 */
package com.wellavex.provider.dal.net.http.entity.home;

import java.io.Serializable;

public class HomeStatisticData implements Serializable {
    public String blockId;
    public String blockTitle;

    public String getBlockId() {
        return blockId;
    }

    public String getBlockTitle() {
        return blockTitle;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setBlockTitle(String blockTitle) {
        this.blockTitle = blockTitle;
    }

}
