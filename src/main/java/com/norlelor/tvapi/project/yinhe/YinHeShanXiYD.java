/*
 * Uses the same src and platform as YinHeShanDoingConfig; other fields keep base defaults.
 */
package com.norlelor.tvapi.project.yinhe;

import com.norlelor.tvapi.project.CommonConfig;

public class YinHeShanXiYD extends CommonConfig {
    public YinHeShanXiYD() {
        this.src = "05025032161000000000";
        this.platform = "05025032161000000000";
    }
}
