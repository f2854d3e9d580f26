/*
 * Assigns a ZenithAwardDialog's awardPresenter field from a provider, using Dagger's
 * MembersInjector contract. The dialog must already exist, and each injection calls the provider's
 * get once.
 */
package com.dalsaria.zenith.library.ui.money;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ZenithAwardDialog_MembersInjector
    implements MembersInjector<ZenithAwardDialog> {
  private final Provider<ZenithAwardPresenter> awardPresenterProvider;

  public ZenithAwardDialog_MembersInjector(
      Provider<ZenithAwardPresenter> awardPresenterProvider) {
    assert awardPresenterProvider != null;
    this.awardPresenterProvider = awardPresenterProvider;
  }

  public static MembersInjector<ZenithAwardDialog> create(
      Provider<ZenithAwardPresenter> awardPresenterProvider) {
    return new ZenithAwardDialog_MembersInjector(awardPresenterProvider);
  }

  @Override
  public void injectMembers(ZenithAwardDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.awardPresenter = awardPresenterProvider.get();
  }

  /**
   * Static variant for callers that already hold an instance. Unlike injectMembers it has no null
   * check, so a null instance fails on the field write.
   */
  public static void injectAwardPresenter(
      ZenithAwardDialog instance, Provider<ZenithAwardPresenter> awardPresenterProvider) {
    instance.awardPresenter = awardPresenterProvider.get();
  }
}
