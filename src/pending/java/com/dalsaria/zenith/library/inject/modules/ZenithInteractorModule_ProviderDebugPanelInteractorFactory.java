package com.dalsaria.zenith.library.inject.modules;

import a.a.a_2;

import anet.channel.c_2;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithDebugPanelInteractor;

/**
 * Each get() calls the module again. Any reuse of one instance depends on the module, not on this
 * factory.
 */
public final class ZenithInteractorModule_ProviderDebugPanelInteractorFactory implements a_2<ZenithDebugPanelInteractor> {
  private final ZenithInteractorModule module;

  public ZenithInteractorModule_ProviderDebugPanelInteractorFactory(ZenithInteractorModule module) {
    // This check is skipped unless assertions are enabled. A null module then surfaces on the
    // first get() call.
    assert module != null;
    this.module = module;
  }

  @Override
  public final ZenithDebugPanelInteractor get() {
    return c_2.a_2.a(
        module.providerDebugPanelInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<ZenithDebugPanelInteractor> create(ZenithInteractorModule module) {
    return new ZenithInteractorModule_ProviderDebugPanelInteractorFactory(module);
  }
}
