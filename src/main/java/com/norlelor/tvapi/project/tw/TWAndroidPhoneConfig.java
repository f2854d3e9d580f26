/*
 * Keeps agentType "21" as AndroidPhoneConfig does but uses its own src/platform code and
 * terminalId "53".
 */
package com.norlelor.tvapi.project.tw;

import com.norlelor.tvapi.project.CommonConfig;

public class TWAndroidPhoneConfig extends CommonConfig {
	/**
	 * 合作厂商默认配置调整
	 */
	public TWAndroidPhoneConfig() {
		// src and platform share this code.
		this.src = "02022001010010000000";
		this.platform = "02022001010010000000";
		this.agentType ="21";
		this.terminalId = "53";
	}
}
