/*
 * Overwrites src, platform and agentType after CommonConfig's constructor; untouched fields keep
 * the base defaults.
 */
package com.norlelor.tvapi.project.other;

import com.norlelor.tvapi.project.CommonConfig;

public class CVTEConfig extends CommonConfig
{
	/**
	 * 合作厂商默认配置调整
	 */
	public CVTEConfig() 
	{
		this.src = "04022002131000000000";
		this.platform = "04022002131000000000";
		this.agentType = "169";
	}
}
