package com.dalsaria.zenith.library.inject.modules;

import a.a.a_2;

import anet.channel.c_2;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithRankingInteractor;

/**
 * Each call to get() invokes providerRankingInteractor() on the module. This factory performs no
 * caching.
 */
public final class ZenithInteractorModule_ProviderRankingInteractorFactory implements a_2<ZenithRankingInteractor> {
  private final ZenithInteractorModule module;

  public ZenithInteractorModule_ProviderRankingInteractorFactory(ZenithInteractorModule module) {
    // Without assertions enabled, this check does nothing. A null module then throws once get() is
    // first called.
    assert module != null;
    this.module = module;
  }

  @Override
  public final ZenithRankingInteractor get() {
    return c_2.a_2.a(
        module.providerRankingInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<ZenithRankingInteractor> create(ZenithInteractorModule module) {
    return new ZenithInteractorModule_ProviderRankingInteractorFactory(module);
  }
}
