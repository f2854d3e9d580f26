/*
 * Sets this partner's src, platform and agentType, and forces OPENID login by overriding
 * getLoginType.
 */
package com.norlelor.tvapi.project.huole;

import com.norlelor.tvapi.project.CommonConfig;
import com.norlelor.tvapi.type.PartnerLoginType;

public class HolatekVipConfig extends CommonConfig {
    /**
     * 合作厂商默认配置调整
     */
    public HolatekVipConfig() {
        this.agentType = "151";
        this.src = "04022002111000000000";
        this.platform = "04022002111000000000";

    }

    /**
     * 合作厂商默认登陆方式
     */
    @Override
    public PartnerLoginType getLoginType() {
        // Returns OPENID regardless of state, replacing whatever login type the base class
        // reports.
        return PartnerLoginType.OPENID;
    }
}
