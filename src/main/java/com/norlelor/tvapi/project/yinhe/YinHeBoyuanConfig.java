/*
 * Changes only src; platform, agentType and the rest remain CommonConfig defaults.
 */
package com.norlelor.tvapi.project.yinhe;

import com.norlelor.tvapi.project.CommonConfig;

public class YinHeBoyuanConfig extends CommonConfig {
	/**
	 * 合作厂商默认配置调整
	 */
	public YinHeBoyuanConfig() {
		this.src = "3_31_312_qyby_0";
	}
}
