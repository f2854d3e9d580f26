package com.dalsaria.zenith.library.provider.bll.inject.prefs;

import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;
import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class ZenithProviderUserPrefsModule {
    /** The current user's own prefs. */
    @Provides
    ZenithPrefsHelper providerUserPrefsHelper() {
        ZenithProviderApplication app = ZenithProviderApplication.getInstance();
        long userId = app.providerApplicationComponent.providerGlobalPrefsHelper().getLong("PREFS_GLOBAL_USER_ID", -3377459L);
        return new ZenithPrefsHelper(app.getApplication(), app.getCurrentUserCode(userId));
    }
}
