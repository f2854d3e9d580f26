/*
 * Sets the src, platform and agentType used by this phone client; other CommonConfig fields keep
 * their defaults.
 */
package com.norlelor.tvapi.project.phone;

import com.norlelor.tvapi.project.CommonConfig;

public class AndroidPhoneConfig extends CommonConfig {
	/**
	 * 合作厂商默认配置调整
	 */
	public AndroidPhoneConfig() {
		this.src = "02022001010000000000";
		this.platform = "02022001010000000000";
		this.agentType ="21";
	}
}
