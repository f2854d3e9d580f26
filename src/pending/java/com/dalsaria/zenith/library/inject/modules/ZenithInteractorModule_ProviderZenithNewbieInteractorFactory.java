package com.dalsaria.zenith.library.inject.modules;

import a.a.a_2;

import anet.channel.c_2;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithNewbieInteractor;

/**
 * Delegates each get() to providerZenithNewbieInteractor(). This factory itself stores no
 * interactor between calls.
 */
public final class ZenithInteractorModule_ProviderZenithNewbieInteractorFactory implements a_2<ZenithNewbieInteractor> {
  private final ZenithInteractorModule module;

  public ZenithInteractorModule_ProviderZenithNewbieInteractorFactory(ZenithInteractorModule module) {
    // This check is skipped unless assertions are enabled. A null module otherwise fails only when
    // get() runs.
    assert module != null;
    this.module = module;
  }

  @Override
  public final ZenithNewbieInteractor get() {
    return c_2.a_2.a(
        module.providerZenithNewbieInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<ZenithNewbieInteractor> create(ZenithInteractorModule module) {
    return new ZenithInteractorModule_ProviderZenithNewbieInteractorFactory(module);
  }
}
