package com.dalsaria.zenith.library.ui.account;

import a.a.a_2;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import dagger.b;

/**
 * Sets ZenithLoginOutPresenter.userInteractor. This must run before requestLoginOut, which calls
 * userInteractor directly.
 */
public final class ZenithLoginOutPresenter_MembersInjector implements b<ZenithLoginOutPresenter> {
  private final a_2<ZenithUserInteractor> userInteractorProvider;

  public ZenithLoginOutPresenter_MembersInjector(
      a_2<ZenithUserInteractor> userInteractorProvider) {
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static b<ZenithLoginOutPresenter> create(
      a_2<ZenithUserInteractor> userInteractorProvider) {
    return new ZenithLoginOutPresenter_MembersInjector(userInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithLoginOutPresenter instance) {
    // A null instance is rejected up front with a descriptive message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInteractor = userInteractorProvider.get();
  }

  /**
   * Static form of the same write, with no null check.
   */
  public static void injectUserInteractor(
      ZenithLoginOutPresenter instance, a_2<ZenithUserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }
}
