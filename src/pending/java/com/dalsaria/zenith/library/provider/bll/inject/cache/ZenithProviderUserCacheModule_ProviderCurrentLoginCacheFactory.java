package com.dalsaria.zenith.library.provider.bll.inject.cache;

import a.a.a_2;

import anet.channel.c_2;

import com.dalsaria.zenith.library.provider.bll.interactor.cache.ZenithCurrentLoginCache;

/**
 * Provider of the current-login cache. Each get() calls module.providerCurrentLoginCache() again.
 * The message in get() is the text reported if the module returns null.
 */
public final class ZenithProviderUserCacheModule_ProviderCurrentLoginCacheFactory implements a_2<ZenithCurrentLoginCache> {
  private final ZenithProviderUserCacheModule module;

  public ZenithProviderUserCacheModule_ProviderCurrentLoginCacheFactory(ZenithProviderUserCacheModule module) {
    // With assertions disabled, a null module is accepted here and fails only at get(), with a
    // NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public ZenithCurrentLoginCache get() {
    return c_2.a_2.a(module.providerCurrentLoginCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<ZenithCurrentLoginCache> create$4d3a7684(ZenithProviderUserCacheModule module) {
    return new ZenithProviderUserCacheModule_ProviderCurrentLoginCacheFactory(module);
  }
}
