package com.dalsaria.zenith.library.ui.money;

import a.a.a_2;

import dagger.b;

public final class ZenithAwardDialog_MembersInjector
    implements b<ZenithAwardDialog> {
  private final a_2<ZenithAwardPresenter> awardPresenterProvider;

  public ZenithAwardDialog_MembersInjector(
      a_2<ZenithAwardPresenter> awardPresenterProvider) {
    assert awardPresenterProvider != null;
    this.awardPresenterProvider = awardPresenterProvider;
  }

  public static b<ZenithAwardDialog> create(
      a_2<ZenithAwardPresenter> awardPresenterProvider) {
    return new ZenithAwardDialog_MembersInjector(awardPresenterProvider);
  }

  @Override
  public void injectMembers(ZenithAwardDialog instance) {
    // A null instance is rejected with an explicit exception before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.awardPresenter = awardPresenterProvider.get();
  }

  /**
   * Sets only the presenter field, and skips the null check that injectMembers makes.
   */
  public static void injectAwardPresenter(
      ZenithAwardDialog instance, a_2<ZenithAwardPresenter> awardPresenterProvider) {
    instance.awardPresenter = awardPresenterProvider.get();
  }
}
