/*
 * Configures src, platform and agentType for this device type. VRAndroidPhone uses the same
 * agentType "176".
 */
package com.norlelor.tvapi.project.vr;

import com.norlelor.tvapi.project.CommonConfig;

/**
 * VR一体机合作配置
 */
public class VRAndroidAllInOn extends CommonConfig {
	/**
	 * 合作厂商默认配置调整
	 */
	public VRAndroidAllInOn() {
		this.src = "08023501010000000000";
		this.platform = "08023501010000000000";
		this.agentType= "176";
	}

}
