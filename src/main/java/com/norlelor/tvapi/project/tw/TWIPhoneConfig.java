/*
 * Uses the same agentType "20" as IPhoneConfig but with a separate src/platform code and
 * terminalId "53".
 */
package com.norlelor.tvapi.project.tw;

import com.norlelor.tvapi.project.CommonConfig;

public class TWIPhoneConfig extends CommonConfig {
	/**
	 * 合作厂商默认配置调整
	 */
	public TWIPhoneConfig() {
		this.src = "02032001010010000000";
		this.platform = "02032001010010000000";
		this.agentType ="20";
		this.terminalId = "53";
	}
}
