/*
 * Supplies the ZenithUserInteractor field of a ZenithLoginOutPresenter; the factory runs it right
 * after construction, and requestLoginOut depends on that having happened.
 */
package com.dalsaria.zenith.library.ui.account;

import javax.inject.Provider;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import dagger.MembersInjector;

public final class ZenithLoginOutPresenter_MembersInjector implements MembersInjector<ZenithLoginOutPresenter> {
  private final Provider<ZenithUserInteractor> userInteractorProvider;

  public ZenithLoginOutPresenter_MembersInjector(
      Provider<ZenithUserInteractor> userInteractorProvider) {
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static MembersInjector<ZenithLoginOutPresenter> create(
      Provider<ZenithUserInteractor> userInteractorProvider) {
    return new ZenithLoginOutPresenter_MembersInjector(userInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithLoginOutPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called once per presenter; whether presenters share one interactor depends on how the
    // provider is scoped.
    instance.userInteractor = userInteractorProvider.get();
  }

  public static void injectUserInteractor(
      ZenithLoginOutPresenter instance, Provider<ZenithUserInteractor> userInteractorProvider) {
    // Same assignment without the null check, for callers that inject this single field.
    instance.userInteractor = userInteractorProvider.get();
  }
}
