/*
 * Sets src, platform and agentType for this phone client, reusing one code for src and platform.
 */
package com.norlelor.tvapi.project.phone;

import com.norlelor.tvapi.project.CommonConfig;

public class IPhoneConfig extends CommonConfig {
	/**
	 * 合作厂商默认配置调整
	 */
	public IPhoneConfig() {
		this.src = "02032001010000000000";
		this.platform = "02032001010000000000";
		this.agentType ="20";
	}
}
