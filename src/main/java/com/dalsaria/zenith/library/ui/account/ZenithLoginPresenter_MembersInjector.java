/*
 * Sets the two interactor fields of a ZenithLoginPresenter from providers: globalInteractor, which
 * stores and reads the current login UUID, and userInteractor, which issues the QR and login
 * requests. injectMembers fills both and rejects a null instance; the two static helpers each fill
 * one field and skip the null check.
 */
package com.dalsaria.zenith.library.ui.account;

import javax.inject.Provider;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import dagger.MembersInjector;

public final class ZenithLoginPresenter_MembersInjector implements MembersInjector<ZenithLoginPresenter> {
  private final Provider<ZenithGlobalInteractor> globalInteractorProvider;

  private final Provider<ZenithUserInteractor> userInteractorProvider;

  public ZenithLoginPresenter_MembersInjector(
      Provider<ZenithGlobalInteractor> globalInteractorProvider,
      Provider<ZenithUserInteractor> userInteractorProvider) {
    // These asserts are checked only with JVM assertions on; without them a null provider surfaces
    // when injectMembers calls get.
    assert globalInteractorProvider != null;
    this.globalInteractorProvider = globalInteractorProvider;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static MembersInjector<ZenithLoginPresenter> create(
      Provider<ZenithGlobalInteractor> globalInteractorProvider,
      Provider<ZenithUserInteractor> userInteractorProvider) {
    return new ZenithLoginPresenter_MembersInjector(globalInteractorProvider, userInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithLoginPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields must be set before any presenter method runs; their order does not matter, since
    // neither provider sees the instance.
    instance.globalInteractor = globalInteractorProvider.get();
    instance.userInteractor = userInteractorProvider.get();
  }

  public static void injectGlobalInteractor(
      ZenithLoginPresenter instance, Provider<ZenithGlobalInteractor> globalInteractorProvider) {
    instance.globalInteractor = globalInteractorProvider.get();
  }

  public static void injectUserInteractor(
      ZenithLoginPresenter instance, Provider<ZenithUserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }
}
