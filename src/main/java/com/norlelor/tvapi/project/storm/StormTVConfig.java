/*
 * Overrides src, agentType and platform with one code for both src and platform; other fields stay
 * at CommonConfig values.
 */
package com.norlelor.tvapi.project.storm;

import com.norlelor.tvapi.project.CommonConfig;

/**
 * 合作厂商默认配置
 *
 */
public class StormTVConfig extends CommonConfig {

    /**
     * 合作厂商默认配置调整
     */
    public StormTVConfig() {
        this.src = "04022002041000000000";
        this.agentType = "119";
        this.platform = "04022002041000000000";
    }

}
