package com.norlelor.tvapi.tv3.result;

import com.norlelor.tvapi.tv3.ApiResult;
import com.norlelor.tvapi.tv3.security.SignChecker;

public class CheckAccountVipResult extends ApiResult
{
    public String agenttype;
    public String data;
    public String sign;

    // Verifies the signature against the agent type and payload
    public boolean checkSign()
    {
        // A null sign fails the check without calling SignChecker.
        return sign != null && SignChecker.check(sign, agenttype, data);
    }
}
