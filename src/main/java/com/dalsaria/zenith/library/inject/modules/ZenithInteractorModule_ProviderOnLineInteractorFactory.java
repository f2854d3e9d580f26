/*
 * Lets a component request a ZenithOnLineInteractor through the Provider interface by forwarding
 * get to the module's providerOnLineInteractor. create supplies the module once, and each get
 * reaches that method anew.
 */
package com.dalsaria.zenith.library.inject.modules;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;

public final class ZenithInteractorModule_ProviderOnLineInteractorFactory implements Provider<ZenithOnLineInteractor> {
  private final ZenithInteractorModule module;

  public ZenithInteractorModule_ProviderOnLineInteractorFactory(ZenithInteractorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final ZenithOnLineInteractor get() {
    // A null return from the module fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(
        module.providerOnLineInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<ZenithOnLineInteractor> create(ZenithInteractorModule module) {
    return new ZenithInteractorModule_ProviderOnLineInteractorFactory(module);
  }
}
