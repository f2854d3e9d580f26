/*
 * Sets the presenter field of a ZenithOnLineWaitingView from a provider; the field must be set
 * before ZenithOnLineWaitingView.init calls presenter.bind.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewaitingview;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ZenithOnLineWaitingView_MembersInjector implements MembersInjector<ZenithOnLineWaitingView> {
  private final Provider<ZenithOnLineWaitingPresenter> presenterProvider;

  public ZenithOnLineWaitingView_MembersInjector(
      Provider<ZenithOnLineWaitingPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ZenithOnLineWaitingView> create(
      Provider<ZenithOnLineWaitingPresenter> presenterProvider) {
    return new ZenithOnLineWaitingView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ZenithOnLineWaitingView instance) {
    // Rejects a null view with this message before touching the field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ZenithOnLineWaitingView instance, Provider<ZenithOnLineWaitingPresenter> presenterProvider) {
    // Same write as injectMembers but without the null check, so a null instance fails with a
    // plain NullPointerException on the field access.
    instance.presenter = presenterProvider.get();
  }
}
