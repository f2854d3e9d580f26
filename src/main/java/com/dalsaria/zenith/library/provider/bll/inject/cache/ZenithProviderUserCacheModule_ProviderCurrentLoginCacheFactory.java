/*
 * Adapts the cache module's providerCurrentLoginCache() to a javax.inject Provider. Each get()
 * calls the module again, and this class keeps nothing between calls; reuse across calls depends
 * on a wrapper such as DoubleCheck applied by the component.
 */
package com.dalsaria.zenith.library.provider.bll.inject.cache;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.cache.ZenithCurrentLoginCache;

public final class ZenithProviderUserCacheModule_ProviderCurrentLoginCacheFactory implements Provider<ZenithCurrentLoginCache> {
  private final ZenithProviderUserCacheModule module;

  public ZenithProviderUserCacheModule_ProviderCurrentLoginCacheFactory(ZenithProviderUserCacheModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ZenithCurrentLoginCache get() {
    // A null from the module throws NullPointerException with this message instead of passing null
    // on to the object being injected.
    return Preconditions.checkNotNull(module.providerCurrentLoginCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<ZenithCurrentLoginCache> create$4d3a7684(ZenithProviderUserCacheModule module) {
    return new ZenithProviderUserCacheModule_ProviderCurrentLoginCacheFactory(module);
  }
}
