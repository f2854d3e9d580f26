/*
 * Overwrites src, platform and agentType with one shared code for src and platform; other fields
 * are inherited.
 */
package com.norlelor.tvapi.project.vr;

import com.norlelor.tvapi.project.CommonConfig;

/**
 * VR合作配置
 */
public class VRConfig extends CommonConfig {
	/**
	 * 合作厂商默认配置调整
	 */
	public VRConfig() {
		this.src = "08022001010000000000";
		this.platform = "08022001010000000000";
		this.agentType = "140";
	}

}
