/*
 * Assigns identical src and platform codes plus agentType; the remaining fields inherit
 * CommonConfig defaults.
 */
package com.norlelor.tvapi.project.other;

import com.norlelor.tvapi.project.CommonConfig;

public class DVBConfig extends CommonConfig {
	/**
	 * 合作厂商默认配置调整
	 */
	public DVBConfig() {
		this.src = "12125022311000000000";
		this.platform = "12125022311000000000";
		this.agentType = "280";
		
	}
}
