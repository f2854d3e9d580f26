/*
 * Creates the three API objects, each bound to the given SdkConfig2.
 */
package com.lanvezo.ott.contentsdk.api;

import com.lanvezo.ott.contentsdk.SdkConfig2;

public interface ServiceFactory {
    SdkAuthApi createSdkAuthApi(SdkConfig2 config);

    LogUploadApi createLogUploadApi(SdkConfig2 config);

    AuthApi createAuthApi(SdkConfig2 config);
}
