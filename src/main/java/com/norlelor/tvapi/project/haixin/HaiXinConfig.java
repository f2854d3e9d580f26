/*
 * Overrides the inherited src, platform and agentType. Every other CommonConfig field keeps its
 * base value.
 */
package com.norlelor.tvapi.project.haixin;

import com.norlelor.tvapi.project.CommonConfig;

public class HaiXinConfig extends CommonConfig {
    /**
     * 合作厂商默认配置调整
     */
    public HaiXinConfig() {
        this.src = "04022002071000000000";
        this.platform = "04022002071000000000";
        this.agentType = "93";
    }
}
