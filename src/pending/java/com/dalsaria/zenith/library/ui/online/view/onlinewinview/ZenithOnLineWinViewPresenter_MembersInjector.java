package com.dalsaria.zenith.library.ui.online.view.onlinewinview;

import a.a.a_2;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;

import dagger.b;

/**
 * Sets onLineInteractor on a presenter after it is built.
 */
public final class ZenithOnLineWinViewPresenter_MembersInjector implements b<ZenithOnLineWinViewPresenter> {
  private final a_2<ZenithOnLineInteractor> onLineInteractorProvider;

  public ZenithOnLineWinViewPresenter_MembersInjector(
      a_2<ZenithOnLineInteractor> onLineInteractorProvider) {
    assert onLineInteractorProvider != null;
    this.onLineInteractorProvider = onLineInteractorProvider;
  }

  public static b<ZenithOnLineWinViewPresenter> create(
      a_2<ZenithOnLineInteractor> onLineInteractorProvider) {
    return new ZenithOnLineWinViewPresenter_MembersInjector(onLineInteractorProvider);
  }

  @Override
  public final void injectMembers(ZenithOnLineWinViewPresenter instance) {
    // Passing a null presenter throws at once.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.onLineInteractor = onLineInteractorProvider.get();
  }

  /**
   * Static form for a single field. It does no null check on instance.
   */
  public static void injectOnLineInteractor(
      ZenithOnLineWinViewPresenter instance, a_2<ZenithOnLineInteractor> onLineInteractorProvider) {
    instance.onLineInteractor = onLineInteractorProvider.get();
  }
}
