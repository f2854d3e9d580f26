/*
 * Forwards log uploads to a LogUploadApi that the factory from FactoryLoader builds once for the
 * given config, in the constructor.
 */
package com.lanvezo.ott.contentsdk.g;

import com.lanvezo.ott.contentsdk.SdkConfig2;
import com.lanvezo.ott.contentsdk.factory.FactoryLoader;
import com.lanvezo.ott.contentsdk.bean.Result;
import com.lanvezo.ott.contentsdk.api.LogUploadApi;
import com.lanvezo.ott.helper.SdkLog;

public class QosProxy implements LogUploadApi {

    public final LogUploadApi delegate;

    public QosProxy(SdkConfig2 config) {
        delegate = FactoryLoader.INSTANCE.getFactory().createLogUploadApi(config);
    }

    @Override
    public Result<String> uploadStbLog(String qosBaseUrl, String logStr) {
        SdkLog.logInfo("BesTVContent", "[QosProxy.uploadStbLog]");
        // If the factory supplied no implementation, the upload is never attempted and the caller
        // gets Result.failureResult() instead.
        return (delegate != null) ? delegate.uploadStbLog(qosBaseUrl, logStr)
                : Result.<String>failureResult();
    }
}
