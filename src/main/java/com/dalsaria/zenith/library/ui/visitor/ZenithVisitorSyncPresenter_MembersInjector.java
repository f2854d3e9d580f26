/*
 * Sets ZenithVisitorSyncPresenter's package-private userInteractor field from a Dagger Provider.
 * The presenter factory applies this injector to each presenter right after constructing it. Each
 * injection asks the provider again.
 */
package com.dalsaria.zenith.library.ui.visitor;

import javax.inject.Provider;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import dagger.MembersInjector;

public final class ZenithVisitorSyncPresenter_MembersInjector
    implements MembersInjector<ZenithVisitorSyncPresenter> {
  private final Provider<ZenithUserInteractor> userInteractorProvider;

  public ZenithVisitorSyncPresenter_MembersInjector(
      Provider<ZenithUserInteractor> userInteractorProvider) {
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static MembersInjector<ZenithVisitorSyncPresenter> create(
      Provider<ZenithUserInteractor> userInteractorProvider) {
    return new ZenithVisitorSyncPresenter_MembersInjector(userInteractorProvider);
  }

  @Override
  public final void injectMembers(ZenithVisitorSyncPresenter instance) {
    // A null instance fails with NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInteractor = userInteractorProvider.get();
  }

  /**
   * The static variant takes the provider directly and makes no null check on the instance.
   */
  public static void injectUserInteractor(
      ZenithVisitorSyncPresenter instance, Provider<ZenithUserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }
}
