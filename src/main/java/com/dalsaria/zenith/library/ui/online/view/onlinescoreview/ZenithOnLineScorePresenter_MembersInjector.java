/*
 * Fills the interactor field of a ZenithOnLineScorePresenter from a provider; the factory calls
 * injectMembers right after constructing each presenter, and injectInteractor makes the same
 * assignment for a caller that holds the provider directly.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinescoreview;

import javax.inject.Provider;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;

import dagger.MembersInjector;

public final class ZenithOnLineScorePresenter_MembersInjector
    implements MembersInjector<ZenithOnLineScorePresenter> {
  private final Provider<ZenithOnLineInteractor> interactorProvider;

  public ZenithOnLineScorePresenter_MembersInjector(
      Provider<ZenithOnLineInteractor> interactorProvider) {
    // Checked only when assertions are enabled.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<ZenithOnLineScorePresenter> create(
      Provider<ZenithOnLineInteractor> interactorProvider) {
    return new ZenithOnLineScorePresenter_MembersInjector(interactorProvider);
  }

  @Override
  public final void injectMembers(ZenithOnLineScorePresenter instance) {
    // Fails here, with a clear message, before the provider is consulted, so a null instance never
    // triggers provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.interactor = interactorProvider.get();
  }

  public static void injectInteractor(
      ZenithOnLineScorePresenter instance, Provider<ZenithOnLineInteractor> interactorProvider) {
    instance.interactor = interactorProvider.get();
  }
}
