/*
 * Assigns a ZenithLoginOutPresenter to the loginOutPresenter field of a ZenithLoginOutDialog,
 * taking it from the Provider given at construction. injectMembers rejects a null instance with a
 * NullPointerException, while the static injectLoginOutPresenter helper makes the same assignment
 * without that check.
 */
package com.dalsaria.zenith.library.ui.account;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ZenithLoginOutDialog_MembersInjector implements MembersInjector<ZenithLoginOutDialog> {
  private final Provider<ZenithLoginOutPresenter> loginOutPresenterProvider;

  public ZenithLoginOutDialog_MembersInjector(Provider<ZenithLoginOutPresenter> loginOutPresenterProvider) {
    // The assert runs only with JVM assertions enabled; otherwise a null provider is stored and
    // fails only when get is called.
    assert loginOutPresenterProvider != null;
    this.loginOutPresenterProvider = loginOutPresenterProvider;
  }

  public static MembersInjector<ZenithLoginOutDialog> create(Provider<ZenithLoginOutPresenter> loginOutPresenterProvider) {
    return new ZenithLoginOutDialog_MembersInjector(loginOutPresenterProvider);
  }

  @Override
  public void injectMembers(ZenithLoginOutDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginOutPresenter = loginOutPresenterProvider.get();
  }

  public static void injectLoginOutPresenter(
      ZenithLoginOutDialog instance, Provider<ZenithLoginOutPresenter> loginOutPresenterProvider) {
    instance.loginOutPresenter = loginOutPresenterProvider.get();
  }
}
