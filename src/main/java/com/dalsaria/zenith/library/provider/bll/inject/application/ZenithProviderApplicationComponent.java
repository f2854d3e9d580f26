package com.dalsaria.zenith.library.provider.bll.inject.application;

import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithDebugPanelInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithGlobalInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.inject.prefs.ZenithProviderApplicationPrefsModule;
import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = ZenithProviderApplicationPrefsModule.class)
public interface ZenithProviderApplicationComponent {
    ZenithPrefsHelper providerGlobalPrefsHelper();

    void inject(ZenithGlobalInteractorImpl zenithGlobalInteractorImpl);

    void inject(ZenithDebugPanelInteractorImpl zenithDebugPanelInteractorImpl);
}
