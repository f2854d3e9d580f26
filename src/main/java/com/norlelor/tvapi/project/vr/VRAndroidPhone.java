/*
 * Overrides src, platform and agentType "176", the same agentType VRAndroidAllInOn uses, but with
 * a different src/platform code.
 */
package com.norlelor.tvapi.project.vr;

import com.norlelor.tvapi.project.CommonConfig;

/**
 * VR安卓手机专用配置
 */
public class VRAndroidPhone extends CommonConfig {
	/**
	 * 合作厂商默认配置调整
	 */
	public VRAndroidPhone() {
		this.src = "02023501010000000000";
		this.platform = "02023501010000000000";
		this.agentType= "176";
	}

}
