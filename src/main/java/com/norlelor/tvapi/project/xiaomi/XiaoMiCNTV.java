/*
 * Sets src, platform and agentType "111", the agentType XiaoMiGITV also uses, and forces OPENID
 * login through getLoginType.
 */
package com.norlelor.tvapi.project.xiaomi;

import com.norlelor.tvapi.project.CommonConfig;
import com.norlelor.tvapi.type.PartnerLoginType;

public class XiaoMiCNTV extends CommonConfig {
    /**
     * 合作厂商默认配置调整
     */
    public XiaoMiCNTV() {
        this.src = "04022002012000000000";
        this.platform = "04022002012000000000";
        this.agentType = "111";
    }

    /**
     * 合作厂商默认登陆方式
     */
    @Override
    public PartnerLoginType getLoginType() {
        // Returns OPENID unconditionally, replacing the base class's login type.
        return PartnerLoginType.OPENID;
    }
}
