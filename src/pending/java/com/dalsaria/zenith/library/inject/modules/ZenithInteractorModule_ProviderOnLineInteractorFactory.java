package com.dalsaria.zenith.library.inject.modules;

import a.a.a_2;

import anet.channel.c_2;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;

/**
 * This factory stores only the module. Each get() asks providerOnLineInteractor() for a fresh
 * result.
 */
public final class ZenithInteractorModule_ProviderOnLineInteractorFactory implements a_2<ZenithOnLineInteractor> {
  private final ZenithInteractorModule module;

  public ZenithInteractorModule_ProviderOnLineInteractorFactory(ZenithInteractorModule module) {
    // Assertions are usually disabled at runtime. A null module is then caught only when get()
    // dereferences it.
    assert module != null;
    this.module = module;
  }

  @Override
  public final ZenithOnLineInteractor get() {
    return c_2.a_2.a(
        module.providerOnLineInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<ZenithOnLineInteractor> create(ZenithInteractorModule module) {
    return new ZenithInteractorModule_ProviderOnLineInteractorFactory(module);
  }
}
