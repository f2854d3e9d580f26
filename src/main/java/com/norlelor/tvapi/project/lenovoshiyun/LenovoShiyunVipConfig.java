/*
 * Gives this partner its own src, platform and agentType, and fixes the login type to OPENID
 * through the getLoginType override.
 */
package com.norlelor.tvapi.project.lenovoshiyun;

import com.norlelor.tvapi.project.CommonConfig;
import com.norlelor.tvapi.type.PartnerLoginType;

/**
 * 合作厂商默认配置
 */
public class LenovoShiyunVipConfig extends CommonConfig {

    /**
     * 合作厂商默认配置调整
     */
    public LenovoShiyunVipConfig() {
        this.src = "04022002121000000000";
        this.agentType = "152";
        this.platform = "04022002121000000000";
    }

    /**
     * 合作厂商默认登陆方式
     */
    @Override
    public PartnerLoginType getLoginType() {
        // Constant OPENID, so callers asking for the login type never see the base default.
        return PartnerLoginType.OPENID;
    }
}
