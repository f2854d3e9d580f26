/*
 * Bridges ZenithInteractorModule's providerRankingInteractor to the Provider interface. A module
 * given to create serves every later get, and each call goes back to that module because this
 * class holds no instance.
 */
package com.dalsaria.zenith.library.inject.modules;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithRankingInteractor;

public final class ZenithInteractorModule_ProviderRankingInteractorFactory implements Provider<ZenithRankingInteractor> {
  private final ZenithInteractorModule module;

  public ZenithInteractorModule_ProviderRankingInteractorFactory(ZenithInteractorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final ZenithRankingInteractor get() {
    // Null is refused: the module result passes through only when non-null, else
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providerRankingInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<ZenithRankingInteractor> create(ZenithInteractorModule module) {
    return new ZenithInteractorModule_ProviderRankingInteractorFactory(module);
  }
}
