package com.dalsaria.zenith.library.provider.bll.inject.cache;

import com.dalsaria.zenith.library.provider.bll.interactor.cache.ZenithCurrentLoginCache;

import dagger.Module;
import dagger.Provides;

@Module
public class ZenithProviderUserCacheModule {
    @Provides
    ZenithCurrentLoginCache providerCurrentLoginCache() {
        return new ZenithCurrentLoginCache();
    }
}
