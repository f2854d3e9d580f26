package com.dalsaria.zenith.library.inject.modules;

import a.a.a_2;

import anet.channel.c_2;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAnalyticsInteractor;

/**
 * The module method here is named ZenithAnalyticsInteractor, without the provider prefix. It runs
 * on every get().
 */
public final class ZenithInteractorModule_ZenithAnalyticsInteractorFactory implements a_2<ZenithAnalyticsInteractor> {
  private final ZenithInteractorModule module;

  public ZenithInteractorModule_ZenithAnalyticsInteractorFactory(ZenithInteractorModule module) {
    // Assertions are off by default, so a null module passes here. It fails later, when get()
    // dereferences it.
    assert module != null;
    this.module = module;
  }

  @Override
  public final ZenithAnalyticsInteractor get() {
    return c_2.a_2.a(
        module.ZenithAnalyticsInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<ZenithAnalyticsInteractor> create(ZenithInteractorModule module) {
    return new ZenithInteractorModule_ZenithAnalyticsInteractorFactory(module);
  }
}
