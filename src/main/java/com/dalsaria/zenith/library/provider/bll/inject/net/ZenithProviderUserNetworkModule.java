package com.dalsaria.zenith.library.provider.bll.inject.net;

import com.wangjie.dal.request.a.b.c;

import dagger.Module;
import dagger.Provides;

@Module
public class ZenithProviderUserNetworkModule {
    /** The request creator; its requests pass the interceptors ZenithApplication registers. */
    @Provides
    c providerXRequestCreator() {
        return new c();
    }
}
