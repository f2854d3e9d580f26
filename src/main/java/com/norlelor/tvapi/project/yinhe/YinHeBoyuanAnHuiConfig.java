/*
 * Assigns the same underscore-separated code to src and platform; all other fields stay inherited.
 */
package com.norlelor.tvapi.project.yinhe;

import com.norlelor.tvapi.project.CommonConfig;

public class YinHeBoyuanAnHuiConfig extends CommonConfig {
    /**
     * 合作厂商默认配置调整
     */
    public YinHeBoyuanAnHuiConfig() {
        this.src = "3_31_312_508181_0";
        this.platform = "3_31_312_508181_0";
    }
}
