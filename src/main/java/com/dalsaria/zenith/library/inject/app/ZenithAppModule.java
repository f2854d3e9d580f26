package com.dalsaria.zenith.library.inject.app;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithGlobalInteractorImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class ZenithAppModule {
    private final ZenithApplication application;

    public ZenithAppModule(ZenithApplication application) {
        this.application = application;
    }

    @Provides
    ZenithGlobalInteractor providerGlobalInteractor() {
        return new ZenithGlobalInteractorImpl();
    }
}
