package com.melsanix.common.player.model;

import java.util.List;

/**
 * Channel config request: the channel and the config keys wanted (none means all).
 */
public class ConfigReqModel {

    private String channelId;
    private List<String> cfgKeys;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCfgKeys(List<String> cfgKeys) {
        this.cfgKeys = cfgKeys;
    }
}
