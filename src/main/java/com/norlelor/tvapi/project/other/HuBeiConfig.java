/*
 * Overwrites src, platform and agentType; everything else comes unchanged from CommonConfig's
 * constructor.
 */
package com.norlelor.tvapi.project.other;

import com.norlelor.tvapi.project.CommonConfig;

public class HuBeiConfig extends CommonConfig {
    public HuBeiConfig() {
        this.src = "05025022371000000000";
        this.platform = "05025022371000000000";
        this.agentType = "291";
    }
}
