/*
 * Turns ZenithInteractorModule's providerExplainInteractor into a Provider of
 * ZenithExplainInteractor. create pairs it with a module, and get delegates to that module on
 * every call without keeping the result.
 */
package com.dalsaria.zenith.library.inject.modules;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithExplainInteractor;

public final class ZenithInteractorModule_ProviderExplainInteractorFactory implements Provider<ZenithExplainInteractor> {
  private final ZenithInteractorModule module;

  public ZenithInteractorModule_ProviderExplainInteractorFactory(ZenithInteractorModule module) {
    // The assert only checks when assertions are enabled; otherwise a null module shows up later
    // as a NullPointerException inside get.
    assert module != null;
    this.module = module;
  }

  @Override
  public final ZenithExplainInteractor get() {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providerExplainInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<ZenithExplainInteractor> create(ZenithInteractorModule module) {
    return new ZenithInteractorModule_ProviderExplainInteractorFactory(module);
  }
}
