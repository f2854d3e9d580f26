/*
 * Supplies partner src, platform and agentType, and reports OPENID as the login type instead of
 * the base value.
 */
package com.norlelor.tvapi.project.other;

import com.norlelor.tvapi.project.CommonConfig;
import com.norlelor.tvapi.type.PartnerLoginType;

public class JinChengConfig extends CommonConfig {

    public JinChengConfig() {
        this.src = "04025022291000000000";
        this.platform = "04025022291000000000";
        this.agentType = "269";
    }

    /**
     * 合作厂商默认登陆方式
     */
    @Override
    public PartnerLoginType getLoginType() {
        // Fixed OPENID result overrides CommonConfig's login type for every instance.
        return PartnerLoginType.OPENID;
    }
}
