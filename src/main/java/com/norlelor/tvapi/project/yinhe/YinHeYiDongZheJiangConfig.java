/*
 * Assigns one shared underscore-separated code to src and platform, leaving agentType inherited.
 */
package com.norlelor.tvapi.project.yinhe;

import com.norlelor.tvapi.project.CommonConfig;

public class YinHeYiDongZheJiangConfig extends CommonConfig {
    public YinHeYiDongZheJiangConfig() {
        this.src = "3_31_312_508183_0";
        this.platform = "3_31_312_508183_0";
    }
}
