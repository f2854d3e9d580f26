/*
 * Sets the presenter field of an already built ZenithOnLineWinView from a provider. It pulls a
 * fresh presenter on every call. The instance method rejects null, and the static helper writes
 * the field directly.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewinview;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ZenithOnLineWinView_MembersInjector implements MembersInjector<ZenithOnLineWinView> {
  private final Provider<ZenithOnLineWinViewPresenter> presenterProvider;

  public ZenithOnLineWinView_MembersInjector(Provider<ZenithOnLineWinViewPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ZenithOnLineWinView> create(Provider<ZenithOnLineWinViewPresenter> presenterProvider) {
    return new ZenithOnLineWinView_MembersInjector(presenterProvider);
  }

  @Override
  public final void injectMembers(ZenithOnLineWinView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private field directly; the view calls presenter.bind only after this has
    // run.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ZenithOnLineWinView instance, Provider<ZenithOnLineWinViewPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
