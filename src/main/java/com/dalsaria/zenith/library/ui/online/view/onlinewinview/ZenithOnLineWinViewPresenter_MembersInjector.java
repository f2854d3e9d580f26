/*
 * Sets the interactor dependency on an already built ZenithOnLineWinViewPresenter. injectMembers
 * rejects null and pulls a fresh value from the provider on each call. The static helper sets the
 * same field without the null check.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewinview;

import javax.inject.Provider;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;

import dagger.MembersInjector;

public final class ZenithOnLineWinViewPresenter_MembersInjector implements MembersInjector<ZenithOnLineWinViewPresenter> {
  private final Provider<ZenithOnLineInteractor> onLineInteractorProvider;

  public ZenithOnLineWinViewPresenter_MembersInjector(
      Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
    assert onLineInteractorProvider != null;
    this.onLineInteractorProvider = onLineInteractorProvider;
  }

  public static MembersInjector<ZenithOnLineWinViewPresenter> create(
      Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
    return new ZenithOnLineWinViewPresenter_MembersInjector(onLineInteractorProvider);
  }

  @Override
  public final void injectMembers(ZenithOnLineWinViewPresenter instance) {
    // A null instance fails fast with a clear message instead of a bare field-access error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.onLineInteractor = onLineInteractorProvider.get();
  }

  /**
   * Unlike injectMembers, this does not check instance for null first.
   */
  public static void injectOnLineInteractor(
      ZenithOnLineWinViewPresenter instance, Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
    instance.onLineInteractor = onLineInteractorProvider.get();
  }
}
