/*
 * Sets src, platform and agentType "111", shared with XiaoMiCNTV but with a different src/platform
 * code, and forces OPENID login.
 */
package com.norlelor.tvapi.project.xiaomi;

import com.norlelor.tvapi.project.CommonConfig;
import com.norlelor.tvapi.type.PartnerLoginType;

public class XiaoMiGITV extends CommonConfig {
    /**
     * 合作厂商默认配置调整
     */
    public XiaoMiGITV() {
        this.src = "04022002011000000000";
        this.platform = "04022002011000000000";
        this.agentType = "111";
    }

    /**
     * 合作厂商默认登陆方式
     */
    @Override
    public PartnerLoginType getLoginType() {
        // Constant OPENID result, independent of any inherited field.
        return PartnerLoginType.OPENID;
    }
}
