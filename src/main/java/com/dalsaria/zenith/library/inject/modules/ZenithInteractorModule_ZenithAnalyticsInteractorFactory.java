/*
 * Offers a ZenithAnalyticsInteractor through the Provider interface by forwarding get to the
 * module method ZenithAnalyticsInteractor. create binds one module, and every get calls that
 * method again, keeping nothing between calls.
 */
package com.dalsaria.zenith.library.inject.modules;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAnalyticsInteractor;

public final class ZenithInteractorModule_ZenithAnalyticsInteractorFactory implements Provider<ZenithAnalyticsInteractor> {
  private final ZenithInteractorModule module;

  public ZenithInteractorModule_ZenithAnalyticsInteractorFactory(ZenithInteractorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final ZenithAnalyticsInteractor get() {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        module.ZenithAnalyticsInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<ZenithAnalyticsInteractor> create(ZenithInteractorModule module) {
    return new ZenithInteractorModule_ZenithAnalyticsInteractorFactory(module);
  }
}
