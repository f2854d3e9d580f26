/*
 * Overrides src, platform and agentType "132", the agentType TCLGoLiveConfig also uses.
 */
package com.norlelor.tvapi.project.yinhe;

import com.norlelor.tvapi.project.CommonConfig;

public class YinHeVipConfig extends CommonConfig{
	/**
	 * 合作厂商默认配置调整
	 */
	public YinHeVipConfig() {
		this.src = "04022001011000000000";
		this.platform = "04022001011000000000";
		this.agentType = "132";
	} 
}
