package com.dalsaria.zenith.library.inject.modules;

import a.a.a_2;

import anet.channel.c_2;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithExplainInteractor;

/**
 * This factory holds no cached value. Every get() delegates to the module's
 * providerExplainInteractor().
 */
public final class ZenithInteractorModule_ProviderExplainInteractorFactory implements a_2<ZenithExplainInteractor> {
  private final ZenithInteractorModule module;

  public ZenithInteractorModule_ProviderExplainInteractorFactory(ZenithInteractorModule module) {
    // The assert is inactive without assertions enabled. A null module would then throw only when
    // get() runs.
    assert module != null;
    this.module = module;
  }

  @Override
  public final ZenithExplainInteractor get() {
    return c_2.a_2.a(
        module.providerExplainInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<ZenithExplainInteractor> create(ZenithInteractorModule module) {
    return new ZenithInteractorModule_ProviderExplainInteractorFactory(module);
  }
}
