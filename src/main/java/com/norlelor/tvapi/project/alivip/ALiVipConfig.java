/*
 * Fills in one partner's request defaults by overwriting CommonConfig fields. This runs after the
 * base constructor, so these assignments win.
 */
package com.norlelor.tvapi.project.alivip;

import com.norlelor.tvapi.project.CommonConfig;

public class ALiVipConfig extends CommonConfig {

    /**
     * 合作厂商默认配置调整
     */
    public ALiVipConfig(){
        this.platform = "04022002031000000000";
        this.src = "04022002031000000000";
        this.agentType = "131";
        // Blanks type explicitly instead of keeping whatever value CommonConfig assigns.
        this.type = "";
    }
}
