/*
 * Sets src, platform and agentType, and overrides getLoginType so this partner always logs in via
 * OPENID.
 */
package com.norlelor.tvapi.project.other;

import com.norlelor.tvapi.project.CommonConfig;
import com.norlelor.tvapi.type.PartnerLoginType;

public class ShanXiTVConfig extends CommonConfig {

    public ShanXiTVConfig() {
        this.src = "05025022271000000000";
        this.platform = "05025022271000000000";
        this.agentType = "261";
    }

	/**
	 * Ignores any inherited login setting and returns OPENID unconditionally.
	 */
	@Override
	public PartnerLoginType getLoginType() {
		return PartnerLoginType.OPENID;
	}
}
