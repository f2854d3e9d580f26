package com.norlelor.tvapi.tv3.result;

import com.norlelor.tvapi.tv3.ApiResult;
import com.norlelor.tvapi.tv3.security.SignChecker;

public class SecureCheckVipResult extends ApiResult
{
    /**
     * Default agent type fed to the sign check unless reassigned.
     */
    public String agenttype = "28";
    public String dataString;
    public String sign;

    // Verifies the signature against the agent type and payload
    public boolean checkSign()
    {
        return sign != null && SignChecker.check(sign, agenttype, dataString);
    }
}
