/*
 * Sets the userInteractor field of a ZenithOnLineWaitingPresenter from a provider, either through
 * injectMembers on a non-null instance or through the static injectUserInteractor.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewaitingview;

import javax.inject.Provider;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import dagger.MembersInjector;

public final class ZenithOnLineWaitingPresenter_MembersInjector
    implements MembersInjector<ZenithOnLineWaitingPresenter> {
  private final Provider<ZenithUserInteractor> userInteractorProvider;

  public ZenithOnLineWaitingPresenter_MembersInjector(
      Provider<ZenithUserInteractor> userInteractorProvider) {
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static MembersInjector<ZenithOnLineWaitingPresenter> create(
      Provider<ZenithUserInteractor> userInteractorProvider) {
    return new ZenithOnLineWaitingPresenter_MembersInjector(userInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithOnLineWaitingPresenter instance) {
    // A null target fails fast with this message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every call, so each injected presenter gets whatever instance the
    // provider returns at that moment.
    instance.userInteractor = userInteractorProvider.get();
  }

  public static void injectUserInteractor(
      ZenithOnLineWaitingPresenter instance, Provider<ZenithUserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }
}
