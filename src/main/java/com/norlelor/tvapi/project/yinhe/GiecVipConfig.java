/*
 * Overrides src, platform and agentType; the remaining CommonConfig fields keep their base
 * defaults.
 */
package com.norlelor.tvapi.project.yinhe;

import com.norlelor.tvapi.project.CommonConfig;

public class GiecVipConfig extends CommonConfig {
    /**
     * 合作厂商默认配置调整
     */
    public GiecVipConfig() {
        this.src = "04022002101000000000";
        this.platform = "04022002101000000000";
        this.agentType = "135";
    }
}
