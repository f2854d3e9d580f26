/*
 * Overrides src, platform and agentType with one shared code for src and platform; other fields
 * keep CommonConfig defaults.
 */
package com.norlelor.tvapi.project.other;

import com.norlelor.tvapi.project.CommonConfig;

public class MiFengConfig extends CommonConfig {

    /**
     * 合作厂商默认配置调整
     */
    public MiFengConfig() {
        this.src = "12025032221000000000";
        this.platform = "12025032221000000000";
        this.agentType = "218";
    }
}
