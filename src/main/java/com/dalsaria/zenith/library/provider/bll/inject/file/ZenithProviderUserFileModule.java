package com.dalsaria.zenith.library.provider.bll.inject.file;

import com.dalsaria.zenith.library.provider.dal.file.ZenithFileAccessor;

import dagger.Module;
import dagger.Provides;

@Module
public class ZenithProviderUserFileModule {
    @Provides
    ZenithFileAccessor providerFileAccessor() {
        return new ZenithFileAccessor();
    }
}
