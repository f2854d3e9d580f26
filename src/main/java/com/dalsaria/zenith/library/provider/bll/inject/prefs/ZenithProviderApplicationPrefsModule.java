package com.dalsaria.zenith.library.provider.bll.inject.prefs;

import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;
import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class ZenithProviderApplicationPrefsModule {
    /** The prefs that every user shares. */
    @Provides
    ZenithPrefsHelper providerGlobalPrefsHelper() {
        return new ZenithPrefsHelper(ZenithProviderApplication.getInstance().getApplication(), "zenith_global");
    }
}
