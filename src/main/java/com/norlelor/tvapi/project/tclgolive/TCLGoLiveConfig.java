/*
 * Overwrites src, platform and agentType; its agentType "132" is the same value YinHeVipConfig
 * uses.
 */
package com.norlelor.tvapi.project.tclgolive;

import com.norlelor.tvapi.project.CommonConfig;

public class TCLGoLiveConfig extends CommonConfig {
    /**
     * 合作厂商默认配置调整
     */
    public TCLGoLiveConfig() {
        this.src = "04022002051000000000";
        this.platform = "04022002051000000000";
        this.agentType = "132";
    }
}
