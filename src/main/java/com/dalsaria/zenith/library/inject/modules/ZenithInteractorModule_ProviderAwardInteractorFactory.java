/*
 * Exposes ZenithInteractorModule's providerAwardInteractor method as a Provider of
 * ZenithAwardInteractor. create builds one around a module, and each get calls the module method
 * again because this class keeps no result.
 */
package com.dalsaria.zenith.library.inject.modules;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAwardInteractor;

public final class ZenithInteractorModule_ProviderAwardInteractorFactory implements Provider<ZenithAwardInteractor> {
  private final ZenithInteractorModule module;

  public ZenithInteractorModule_ProviderAwardInteractorFactory(ZenithInteractorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final ZenithAwardInteractor get() {
    // Rejects a null result with NullPointerException carrying this message, so get never returns
    // null.
    return Preconditions.checkNotNull(
        module.providerAwardInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<ZenithAwardInteractor> create(ZenithInteractorModule module) {
    return new ZenithInteractorModule_ProviderAwardInteractorFactory(module);
  }
}
