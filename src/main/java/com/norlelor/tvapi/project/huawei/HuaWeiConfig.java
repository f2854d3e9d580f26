/*
 * Replaces only src and platform. agentType and all other fields stay as CommonConfig sets them.
 */
package com.norlelor.tvapi.project.huawei;

import com.norlelor.tvapi.project.CommonConfig;

public class HuaWeiConfig extends CommonConfig {

    public HuaWeiConfig() {
        this.src = "04022002021000000000";
        this.platform = "<PLATFORM_KEY>";
    }
}
