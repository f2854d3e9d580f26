/*
 * Exposes ZenithInteractorModule's providerUserInteractor through the Provider interface for
 * ZenithUserInteractor. create fixes the module, and each get calls that module method again, with
 * no caching in this class.
 */
package com.dalsaria.zenith.library.inject.modules;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

public final class ZenithInteractorModule_ProviderUserInteractorFactory implements Provider<ZenithUserInteractor> {
  private final ZenithInteractorModule module;

  public ZenithInteractorModule_ProviderUserInteractorFactory(ZenithInteractorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final ZenithUserInteractor get() {
    // The module's result must be non-null; null triggers NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providerUserInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<ZenithUserInteractor> create(ZenithInteractorModule module) {
    return new ZenithInteractorModule_ProviderUserInteractorFactory(module);
  }
}
