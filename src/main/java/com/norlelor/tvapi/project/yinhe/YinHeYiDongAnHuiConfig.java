/*
 * Sets src and platform to one underscore-separated code; agentType and other fields keep
 * CommonConfig values.
 */
package com.norlelor.tvapi.project.yinhe;

import com.norlelor.tvapi.project.CommonConfig;

public class YinHeYiDongAnHuiConfig extends CommonConfig {
    public YinHeYiDongAnHuiConfig() {
        this.src = "3_31_312_508182_0";
        this.platform = "3_31_312_508182_0";
    }
}
