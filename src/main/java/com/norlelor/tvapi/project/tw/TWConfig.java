/*
 * Sets more fields than most configs do: src and platform differ, the VIP auth key and URL are
 * set, type is cleared, and playPlatform and terminalId are fixed.
 */
package com.norlelor.tvapi.project.tw;

import com.norlelor.tvapi.project.CommonConfig;
import com.norlelor.tvapi.vrs.core.ApiUrls;

public class TWConfig extends CommonConfig {

	public TWConfig() {
		this.src = "04022001010010000000";
		this.vipAuthKey = "<VIP_AUTH_KEY>";
		this.platform = "<PLATFORM_KEY>";
		// Takes the VIP auth endpoint from the shared ApiUrls constant instead of the base
		// default.
		this.authVipUrl = ApiUrls.AUTH_VIP_URL;
		this.agentType = "18";
		this.type = "";
		this.playPlatform = "PC_CLIENT_PPS";
		this.terminalId = "53";
	}
}
