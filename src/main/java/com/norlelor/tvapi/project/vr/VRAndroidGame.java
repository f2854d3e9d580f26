/*
 * Sets only src and platform; agentType and every other field keep CommonConfig's defaults.
 */
package com.norlelor.tvapi.project.vr;

import com.norlelor.tvapi.project.CommonConfig;

/**
 * vr安卓游戏合作配置
 */
public class VRAndroidGame extends CommonConfig {
	/**
	 * 合作厂商默认配置调整
	 */
	public VRAndroidGame() {
		this.src = "09023501010000000000";
		this.platform = "09023501010000000000";
	}

}
