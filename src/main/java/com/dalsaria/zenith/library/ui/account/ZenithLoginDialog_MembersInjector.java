/*
 * Fills the loginPresenter field of a ZenithLoginDialog from a Provider, so the dialog receives
 * its presenter after construction rather than through its constructor. Each injection calls the
 * provider's get once, so whether dialogs share one presenter depends on that provider.
 */
package com.dalsaria.zenith.library.ui.account;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ZenithLoginDialog_MembersInjector implements MembersInjector<ZenithLoginDialog> {
  private final Provider<ZenithLoginPresenter> loginPresenterProvider;

  public ZenithLoginDialog_MembersInjector(Provider<ZenithLoginPresenter> loginPresenterProvider) {
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  public static MembersInjector<ZenithLoginDialog> create(Provider<ZenithLoginPresenter> loginPresenterProvider) {
    return new ZenithLoginDialog_MembersInjector(loginPresenterProvider);
  }

  @Override
  public void injectMembers(ZenithLoginDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field assignment, so loginPresenter must stay reachable from this package.
    instance.loginPresenter = loginPresenterProvider.get();
  }

  public static void injectLoginPresenter(
      ZenithLoginDialog instance, Provider<ZenithLoginPresenter> loginPresenterProvider) {
    instance.loginPresenter = loginPresenterProvider.get();
  }
}
