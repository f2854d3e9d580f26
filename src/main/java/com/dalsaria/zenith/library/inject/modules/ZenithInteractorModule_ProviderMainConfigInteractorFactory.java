/*
 * Presents ZenithInteractorModule's providerMainConfigInteractor as a Provider of
 * ZenithMainConfigInteractor. create binds it to one module, and get asks that module for an
 * instance on every call, since nothing is cached here.
 */
package com.dalsaria.zenith.library.inject.modules;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithMainConfigInteractor;

public final class ZenithInteractorModule_ProviderMainConfigInteractorFactory implements Provider<ZenithMainConfigInteractor> {
  private final ZenithInteractorModule module;

  public ZenithInteractorModule_ProviderMainConfigInteractorFactory(ZenithInteractorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final ZenithMainConfigInteractor get() {
    // The check turns a null module result into a NullPointerException with this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(
        module.providerMainConfigInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<ZenithMainConfigInteractor> create(ZenithInteractorModule module) {
    return new ZenithInteractorModule_ProviderMainConfigInteractorFactory(module);
  }
}
