package com.dalsaria.zenith.library.ui.account;

import a.a.a_2;

import dagger.b;

/**
 * Fills ZenithLoginOutDialog.loginOutPresenter, taking one value from the provider per
 * injectMembers call.
 */
public final class ZenithLoginOutDialog_MembersInjector implements b<ZenithLoginOutDialog> {
  private final a_2<ZenithLoginOutPresenter> loginOutPresenterProvider;

  public ZenithLoginOutDialog_MembersInjector(a_2<ZenithLoginOutPresenter> loginOutPresenterProvider) {
    assert loginOutPresenterProvider != null;
    this.loginOutPresenterProvider = loginOutPresenterProvider;
  }

  public static b<ZenithLoginOutDialog> create(a_2<ZenithLoginOutPresenter> loginOutPresenterProvider) {
    return new ZenithLoginOutDialog_MembersInjector(loginOutPresenterProvider);
  }

  @Override
  public void injectMembers(ZenithLoginOutDialog instance) {
    // A null instance gets an explicit NullPointerException message instead of failing at the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginOutPresenter = loginOutPresenterProvider.get();
  }

  /**
   * Static form of the same write, without the null check.
   */
  public static void injectLoginOutPresenter(
      ZenithLoginOutDialog instance, a_2<ZenithLoginOutPresenter> loginOutPresenterProvider) {
    instance.loginOutPresenter = loginOutPresenterProvider.get();
  }
}
