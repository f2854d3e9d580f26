/*
 * Adds a shared set of key/value pairs to each outgoing request through the request's b method.
 * These are the user's token when logged in, plus device identifiers, model and manufacturer, the
 * OS release, the app version code and name, the package name and the channel.
 */
package com.dalsaria.zenith.library.application.configuration.network.interceptor.request;

import android.os.Build;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;
import com.dalsaria.zenith.library.provider.bll.application.info.ZenithProviderApplicationInfo;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.wangjie.dal.request.a.a.b;
import com.wangjie.dal.request.a.b.a_2;

import java.util.UUID;

public class ZenithRequestExtraParamsInterceptor implements b {
    public static final String TAG = ZenithRequestExtraParamsInterceptor.class.getSimpleName();

    public ZenithRequestExtraParamsInterceptor() {
    }

    @Override
    public void onRequestIntercept(a_2 request) throws Throwable {
        ZenithUserInteractor userInteractor = ZenithApplication.instance.userComponent.providerUserInteractor();
        // The token is added only when the user interactor exists and reports a logged-in state,
        // and when a, called with "excludeToken" and false, does not return true.
        if (userInteractor != null && userInteractor.isLoginSync() && !request.a("excludeToken", false)) {
            request.b("token", userInteractor.getUserToken());
        }

        String deviceEid = ZenithProviderApplicationInfo.getInstance().getDeviceEid();


        request
                .b("isencrypt", 1)
                .b("deviceid", ZenithProviderApplicationInfo.getInstance().getDeviceId())
                .b("deviceEid", deviceEid)
                .b("model", Build.MODEL)
                .b("random", UUID.randomUUID().toString())
                .b("chanel", ZenithProviderApplication.getInstance().getApplication().getChannel())
                .b("vcode", ZenithProviderApplicationInfo.getInstance().getVersionCode())
                .b("sdkinfo", Build.VERSION.RELEASE)
                .b("vname", ZenithProviderApplicationInfo.getInstance().getVersionName())
                .b("packagename", ZenithProviderApplicationInfo.getInstance().getPackageName())
                .b("devname", Build.MANUFACTURER)
                .b("devicetoken", "");
    }
}
