/*
 * Contract for the account calls: login with a partner account, token renewal and logout, each
 * returning its reply in a Result wrapper.
 */
package com.lanvezo.ott.contentsdk.api;

import com.lanvezo.ott.contentsdk.bean.LoginResp;
import com.lanvezo.ott.contentsdk.bean.LogoutResp;
import com.lanvezo.ott.contentsdk.bean.RenewTokenResp;
import com.lanvezo.ott.contentsdk.bean.Result;

public interface AuthApi {
    Result<LoginResp> login(String partenerUserAccount);
    Result<RenewTokenResp> renewToken();
    Result<LogoutResp> logout();
}
