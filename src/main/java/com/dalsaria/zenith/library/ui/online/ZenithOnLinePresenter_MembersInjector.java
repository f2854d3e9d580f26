/*
 * Dagger members injector that sets the presenter's two package-private interactor fields from
 * their providers after the presenter has been constructed.
 */
package com.dalsaria.zenith.library.ui.online;

import javax.inject.Provider;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import dagger.MembersInjector;

public final class ZenithOnLinePresenter_MembersInjector implements MembersInjector<ZenithOnLinePresenter> {
  private final Provider<ZenithOnLineInteractor> onLineInteractorProvider;

  private final Provider<ZenithUserInteractor> userInteractorProvider;

  public ZenithOnLinePresenter_MembersInjector(
      Provider<ZenithOnLineInteractor> onLineInteractorProvider,
      Provider<ZenithUserInteractor> userInteractorProvider) {
    assert onLineInteractorProvider != null;
    this.onLineInteractorProvider = onLineInteractorProvider;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static MembersInjector<ZenithOnLinePresenter> create(
      Provider<ZenithOnLineInteractor> onLineInteractorProvider,
      Provider<ZenithUserInteractor> userInteractorProvider) {
    return new ZenithOnLinePresenter_MembersInjector(onLineInteractorProvider, userInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithOnLinePresenter instance) {
    // Null instances are rejected before any field is touched; the static inject methods below
    // have no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again, so whether instances are shared depends on how
    // those providers are scoped.
    instance.onLineInteractor = onLineInteractorProvider.get();
    instance.userInteractor = userInteractorProvider.get();
  }

  /**
   * Sets this one field alone, for callers that inject fields separately.
   */
  public static void injectOnLineInteractor(
      ZenithOnLinePresenter instance, Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
    instance.onLineInteractor = onLineInteractorProvider.get();
  }

  public static void injectUserInteractor(
      ZenithOnLinePresenter instance, Provider<ZenithUserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }
}
