package com.melsanix.common.player.model;

import java.util.List;

/**
 * Channel config answer: the client's IP as the server saw it and the config items.
 */
public class ConfigRspModel {

    private String clientIp;
    private List<SysConfigItemListBean> sysConfigItemList;

    public String getClientIp() {
        return clientIp;
    }

    public List<SysConfigItemListBean> getSysConfigItemList() {
        return sysConfigItemList;
    }

    public static class SysConfigItemListBean {
        private String cfgKey;
        private String cfgValue;

        public String getCfgKey() {
            return cfgKey;
        }

        public String getCfgValue() {
            return cfgValue;
        }
    }
}
