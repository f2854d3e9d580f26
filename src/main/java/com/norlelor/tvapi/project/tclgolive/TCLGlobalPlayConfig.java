/*
 * Sets src, platform and agentType for this partner and switches the reported login type to
 * OPENID.
 */
package com.norlelor.tvapi.project.tclgolive;

import com.norlelor.tvapi.project.CommonConfig;
import com.norlelor.tvapi.type.PartnerLoginType;

public class TCLGlobalPlayConfig extends CommonConfig{
	/**
	 * 合作厂商默认配置调整
	 */
	public TCLGlobalPlayConfig() {
		this.src = "04025032251000000000";
		this.platform = "04025032251000000000";
		this.agentType = "230";
	}
	
	/**
	 * 合作厂商默认登陆方式
	 */
	@Override
	public PartnerLoginType getLoginType() {
		// Always OPENID, overriding whatever CommonConfig.getLoginType would return.
		return PartnerLoginType.OPENID;
	}
}
