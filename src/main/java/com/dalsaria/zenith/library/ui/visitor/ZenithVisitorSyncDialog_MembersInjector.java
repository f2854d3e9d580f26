/*
 * Fills ZenithVisitorSyncDialog's presenter field from a Dagger Provider. Each call to
 * injectMembers or injectPresenter asks the provider for a presenter, so whether a dialog gets a
 * new instance depends on that provider.
 */
package com.dalsaria.zenith.library.ui.visitor;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ZenithVisitorSyncDialog_MembersInjector implements MembersInjector<ZenithVisitorSyncDialog> {
  private final Provider<ZenithVisitorSyncPresenter> presenterProvider;

  public ZenithVisitorSyncDialog_MembersInjector(Provider<ZenithVisitorSyncPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ZenithVisitorSyncDialog> create(
      Provider<ZenithVisitorSyncPresenter> presenterProvider) {
    return new ZenithVisitorSyncDialog_MembersInjector(presenterProvider);
  }

  @Override
  public final void injectMembers(ZenithVisitorSyncDialog instance) {
    // A null instance fails with NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * The static variant takes the provider as an argument and makes no null check on the instance.
   */
  public static void injectPresenter(
      ZenithVisitorSyncDialog instance, Provider<ZenithVisitorSyncPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
