package com.lanvezo.ott.contentsdk.auth;

import com.lanvezo.ott.contentsdk.SdkConfig2;
import com.lanvezo.ott.contentsdk.api.AuthApi;
import com.lanvezo.ott.contentsdk.api.ServiceFactory;
import com.lanvezo.ott.contentsdk.bean.LoginResp;
import com.lanvezo.ott.contentsdk.bean.LogoutResp;
import com.lanvezo.ott.contentsdk.bean.RenewTokenResp;
import com.lanvezo.ott.contentsdk.bean.Result;
import com.lanvezo.ott.contentsdk.factory.FactoryLoader;
import com.lanvezo.ott.helper.SdkLog;

/**
 * Forwards to the AuthApi created by the factory chosen at construction. Changing the factory
 * later does not affect an existing proxy.
 */
public class AuthProxy implements AuthApi {

    public final AuthApi delegate;

    public AuthProxy(SdkConfig2 config) {
        ServiceFactory factory = FactoryLoader.INSTANCE.getFactory();
        // A null delegate makes every call return Result.failureResult() instead of throwing.
        delegate = factory.createAuthApi(config);
    }

    @Override
    public Result<LoginResp> login(String partenerUserAccount) {
        SdkLog.info("BesTVContent","[AAAProxy.login] partnerUserAccount=" + partenerUserAccount);
        if (delegate != null) {
            // The delegate's result is returned unchanged and can be null, for example when
            // DataPuller gets a non-2xx reply.
            return delegate.login(partenerUserAccount);
        }
        return Result.failureResult();
    }

    @Override
    public Result<RenewTokenResp> renewToken() {
        SdkLog.info("BesTVContent","[AAAProxy.renewToken]");
        if (delegate != null) {
            return delegate.renewToken();
        }

        return Result.failureResult();
    }

    @Override
    public Result<LogoutResp> logout() {
        SdkLog.info("BesTVContent","[AAAProxy.logout]");
        if (delegate != null) {
            return delegate.logout();
        }

        return Result.failureResult();
    }
}
