/*
 * Overrides src, platform and agentType with one shared code for src and platform; other fields
 * stay at base values.
 */
package com.norlelor.tvapi.project.other;

import com.norlelor.tvapi.project.CommonConfig;

public class DrPengConfig extends CommonConfig {
    /**
     * 合作厂商默认配置调整
     */
    public DrPengConfig() {
        this.src = "04022002091000000000";
        this.platform = "04022002091000000000";
        this.agentType = "168";
    }
}
