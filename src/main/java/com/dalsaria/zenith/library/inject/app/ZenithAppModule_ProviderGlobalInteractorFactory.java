/*
 * Adapts ZenithAppModule's providerGlobalInteractor method to the Provider interface, so a
 * component can call it through get or wrap it in a caching provider. create is the usual way to
 * make one, and proxyProviderGlobalInteractor calls the module method directly.
 */
package com.dalsaria.zenith.library.inject.app;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;

public final class ZenithAppModule_ProviderGlobalInteractorFactory implements Provider<ZenithGlobalInteractor> {
  private final ZenithAppModule module;

  public ZenithAppModule_ProviderGlobalInteractorFactory(ZenithAppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final ZenithGlobalInteractor get() {
    // If the module returns null, this throws NullPointerException with the message.
    return Preconditions.checkNotNull(
        module.providerGlobalInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<ZenithGlobalInteractor> create(ZenithAppModule module) {
    return new ZenithAppModule_ProviderGlobalInteractorFactory(module);
  }

  /**
   * Unlike get, this skips the null check and returns whatever the module gives.
   */
  public static ZenithGlobalInteractor proxyProviderGlobalInteractor(ZenithAppModule instance) {
    return instance.providerGlobalInteractor();
  }
}
