package com.dalsaria.zenith.library.inject.app;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;

import dagger.Component;

@Component(modules = ZenithAppModule.class)
public interface ZenithAppComponent {
    void inject(ZenithApplication zenithApplication);

    ZenithGlobalInteractor providerGlobalInteractor();
}
