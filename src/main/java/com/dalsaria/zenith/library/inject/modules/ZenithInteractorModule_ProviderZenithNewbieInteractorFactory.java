/*
 * Makes the module's providerZenithNewbieInteractor available as a Provider of
 * ZenithNewbieInteractor. Whatever module create receives is asked for a fresh result on each get,
 * since this class stores none.
 */
package com.dalsaria.zenith.library.inject.modules;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithNewbieInteractor;

public final class ZenithInteractorModule_ProviderZenithNewbieInteractorFactory implements Provider<ZenithNewbieInteractor> {
  private final ZenithInteractorModule module;

  public ZenithInteractorModule_ProviderZenithNewbieInteractorFactory(ZenithInteractorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final ZenithNewbieInteractor get() {
    // Guards the module result, throwing NullPointerException with this message when it is null so
    // get never hands null on.
    return Preconditions.checkNotNull(
        module.providerZenithNewbieInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<ZenithNewbieInteractor> create(ZenithInteractorModule module) {
    return new ZenithInteractorModule_ProviderZenithNewbieInteractorFactory(module);
  }
}
