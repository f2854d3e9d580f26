/*
 * Sets the same code for platform and src and its own agentType, leaving the rest to CommonConfig.
 */
package com.norlelor.tvapi.project.other;

import com.norlelor.tvapi.project.CommonConfig;

public class FoxconnConfig extends CommonConfig {

    public FoxconnConfig() {
        this.platform = "04025032141000000000";
        this.src = "04025032141000000000";
        this.agentType = "189";
    }
}
