/*
 * Sets src and platform to a code identical to YinHeShanXiYD's; agentType stays inherited.
 */
package com.norlelor.tvapi.project.yinhe;

import com.norlelor.tvapi.project.CommonConfig;

public class YinHeShanDoingConfig extends CommonConfig {
    /**
     * 合作厂商默认配置调整
     */
    public YinHeShanDoingConfig() {
        this.src = "05025032161000000000";
        this.platform = "05025032161000000000";
    }
}
