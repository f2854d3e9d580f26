package com.dalsaria.zenith.library.provider.bll.inject.net;

import com.wangjie.dal.request.a.b.c;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ZenithProviderUserNetworkModule_ProviderXRequestCreatorFactory implements Provider<c> {
  private final ZenithProviderUserNetworkModule module;

  public ZenithProviderUserNetworkModule_ProviderXRequestCreatorFactory(ZenithProviderUserNetworkModule module) {
    this.module = module;
  }

  @Override
  public c get() {
    return Preconditions.checkNotNull(module.providerXRequestCreator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<c> create$77d0a76b(ZenithProviderUserNetworkModule module) {
    return new ZenithProviderUserNetworkModule_ProviderXRequestCreatorFactory(module);
  }
}
