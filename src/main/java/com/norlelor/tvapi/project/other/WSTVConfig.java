/*
 * Overwrites src, platform and agentType after the base constructor runs; all other fields remain
 * inherited defaults.
 */
package com.norlelor.tvapi.project.other;

import com.norlelor.tvapi.project.CommonConfig;

public class WSTVConfig extends CommonConfig {
    /**
     * 合作厂商默认配置调整
     */
    public WSTVConfig() {
        this.src = "12025032201000000000";
        this.platform = "12025032201000000000";
        this.agentType = "192";
    }
}
