/*
 * Replaces platform, src and agentType defaults; the order of assignment does not matter since the
 * values are independent.
 */
package com.norlelor.tvapi.project.skyworth;

import com.norlelor.tvapi.project.CommonConfig;

public class SkyworthDigitalConfig extends CommonConfig {
    /**
     * 合作厂商默认配置调整
     */
    public SkyworthDigitalConfig() {
        this.platform = "05025032191000000000";
        this.src = "05025032191000000000";
        this.agentType = "191";
    }
}
