/*
 * Forwards Provider get calls to the module's providerSplashInteractor, giving a
 * ZenithSplashInteractor. create ties the provider to one module, and nothing is kept between
 * calls, so each get consults the module again.
 */
package com.dalsaria.zenith.library.inject.modules;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithSplashInteractor;

public final class ZenithInteractorModule_ProviderSplashInteractorFactory implements Provider<ZenithSplashInteractor> {
  private final ZenithInteractorModule module;

  public ZenithInteractorModule_ProviderSplashInteractorFactory(ZenithInteractorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final ZenithSplashInteractor get() {
    // A null result from the module throws NullPointerException with this message here.
    return Preconditions.checkNotNull(
        module.providerSplashInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<ZenithSplashInteractor> create(ZenithInteractorModule module) {
    return new ZenithInteractorModule_ProviderSplashInteractorFactory(module);
  }
}
