package com.lanvezo.ott.contentsdk.play;

import android.content.Context;

import com.lanvezo.ott.contentsdk.SdkConfig2;
import com.lanvezo.ott.contentsdk.factory.FactoryLoader;
import com.lanvezo.ott.contentsdk.bean.Result;
import com.lanvezo.ott.contentsdk.bean.SdkAuthResp;
import com.lanvezo.ott.contentsdk.api.SdkAuthApi;
import com.lanvezo.ott.helper.SdkLog;

public class PlayServiceProxy implements SdkAuthApi {

    public final SdkAuthApi delegate;

    public PlayServiceProxy(SdkConfig2 config) {
        delegate = FactoryLoader.INSTANCE.getFactory().createSdkAuthApi(config);
    }

    @Override
    public Result<SdkAuthResp> getSdkAuth(Context context, String groupCode, String categoryCode,
                                          int connectTimeout, int readTimeout) {
        SdkLog.logInfo("BesTVContent", "[PSProxy.auth]");
        return (delegate != null) ? delegate.getSdkAuth(context, groupCode, categoryCode,
                connectTimeout, readTimeout) : Result.<SdkAuthResp>failureResult();
    }
}
