package com.dalsaria.zenith.library.ui.account;

import a.a.a_2;

import dagger.b;

/**
 * Fills ZenithLoginDialog.loginPresenter from the provider given at construction.
 */
public final class ZenithLoginDialog_MembersInjector implements b<ZenithLoginDialog> {
  private final a_2<ZenithLoginPresenter> loginPresenterProvider;

  public ZenithLoginDialog_MembersInjector(a_2<ZenithLoginPresenter> loginPresenterProvider) {
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  public static b<ZenithLoginDialog> create(a_2<ZenithLoginPresenter> loginPresenterProvider) {
    return new ZenithLoginDialog_MembersInjector(loginPresenterProvider);
  }

  @Override
  public void injectMembers(ZenithLoginDialog instance) {
    // A null instance is rejected with an explicit NullPointerException message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginPresenter = loginPresenterProvider.get();
  }

  /**
   * Same field write without the null check, so the caller must pass a non-null instance.
   */
  public static void injectLoginPresenter(
      ZenithLoginDialog instance, a_2<ZenithLoginPresenter> loginPresenterProvider) {
    instance.loginPresenter = loginPresenterProvider.get();
  }
}
