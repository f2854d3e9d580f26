/*
 * Sets src and platform to one underscore-separated code. agentType is left at the CommonConfig
 * default.
 */
package com.norlelor.tvapi.project.yinhe;

import com.norlelor.tvapi.project.CommonConfig;

public class YinHeBoYuanNationConfig extends CommonConfig {
    public YinHeBoYuanNationConfig() {
        this.src = "3_31_312_512251_0";
        this.platform = "3_31_312_512251_0";
    }
}
