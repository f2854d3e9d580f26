package com.dalsaria.zenith.library.inject.modules;

import a.a.a_2;

import anet.channel.c_2;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithMainConfigInteractor;

/**
 * Every get() delegates to providerMainConfigInteractor(). Repeated calls yield whatever the
 * module returns each time.
 */
public final class ZenithInteractorModule_ProviderMainConfigInteractorFactory implements a_2<ZenithMainConfigInteractor> {
  private final ZenithInteractorModule module;

  public ZenithInteractorModule_ProviderMainConfigInteractorFactory(ZenithInteractorModule module) {
    // This check is skipped without assertions enabled. A null module then fails only when get()
    // first dereferences it.
    assert module != null;
    this.module = module;
  }

  @Override
  public final ZenithMainConfigInteractor get() {
    return c_2.a_2.a(
        module.providerMainConfigInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<ZenithMainConfigInteractor> create(ZenithInteractorModule module) {
    return new ZenithInteractorModule_ProviderMainConfigInteractorFactory(module);
  }
}
