/*
 * Sets platform, src and agentType, and also gives type a non-empty value.
 */
package com.norlelor.tvapi.project.skyworth;

import com.norlelor.tvapi.project.CommonConfig;

public class VipProjectConfig extends CommonConfig {
	/**
	 * 合作厂商默认配置调整
	 */
	public VipProjectConfig() {
		this.platform = "04022002061000000000";
		this.src = "04022002061000000000";
		this.agentType = "130";
		// Unlike configs that clear type, this one sets it explicitly.
		this.type = "27";
	}
}
