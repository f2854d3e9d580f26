/*
 * Wraps the module's providerDebugPanelInteractor method as a Provider, so consumers obtain a
 * ZenithDebugPanelInteractor through get. The module is fixed when create runs, and no instance is
 * stored, so every get reaches the module again.
 */
package com.dalsaria.zenith.library.inject.modules;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithDebugPanelInteractor;

public final class ZenithInteractorModule_ProviderDebugPanelInteractorFactory implements Provider<ZenithDebugPanelInteractor> {
  private final ZenithInteractorModule module;

  public ZenithInteractorModule_ProviderDebugPanelInteractorFactory(ZenithInteractorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final ZenithDebugPanelInteractor get() {
    // A null from the module method makes get throw NullPointerException with this message instead
    // of passing null on.
    return Preconditions.checkNotNull(
        module.providerDebugPanelInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<ZenithDebugPanelInteractor> create(ZenithInteractorModule module) {
    return new ZenithInteractorModule_ProviderDebugPanelInteractorFactory(module);
  }
}
