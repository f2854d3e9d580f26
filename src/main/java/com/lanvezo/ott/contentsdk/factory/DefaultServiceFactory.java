/*
 * Fallback ServiceFactory that FactoryLoader uses when no custom class loads; getInstance lazily
 * creates one shared instance. Every create method returns a new DataPuller for the given config,
 * so each API object builds its own HTTP services and reads the config's base URLs when those are
 * first built.
 */
package com.lanvezo.ott.contentsdk.factory;

import com.lanvezo.ott.contentsdk.SdkConfig2;
import com.lanvezo.ott.contentsdk.api.AuthApi;
import com.lanvezo.ott.contentsdk.api.LogUploadApi;
import com.lanvezo.ott.contentsdk.api.SdkAuthApi;
import com.lanvezo.ott.contentsdk.api.ServiceFactory;
import com.lanvezo.ott.contentsdk.net.DataPuller;

public class DefaultServiceFactory implements ServiceFactory {

    public static DefaultServiceFactory instance;

    public static DefaultServiceFactory getInstance() {
        if (instance == null) {
            instance = new DefaultServiceFactory();
        }

        return instance;
    }

    @Override
    public SdkAuthApi createSdkAuthApi(SdkConfig2 config) {
        return new DataPuller(config);
    }

    @Override
    public LogUploadApi createLogUploadApi(SdkConfig2 config) {
        return new DataPuller(config);
    }

    @Override
    public AuthApi createAuthApi(SdkConfig2 config) {
        return new DataPuller(config);
    }
}
