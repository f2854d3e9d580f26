package com.dalsaria.zenith.library.ui.online.view.onlinewinview;

import a.a.a_2;

import dagger.b;

/**
 * Sets presenter on the view. init calls presenter.bind right after injection, so this field must
 * be filled by then.
 */
public final class ZenithOnLineWinView_MembersInjector implements b<ZenithOnLineWinView> {
  private final a_2<ZenithOnLineWinViewPresenter> presenterProvider;

  public ZenithOnLineWinView_MembersInjector(a_2<ZenithOnLineWinViewPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static b<ZenithOnLineWinView> create(a_2<ZenithOnLineWinViewPresenter> presenterProvider) {
    return new ZenithOnLineWinView_MembersInjector(presenterProvider);
  }

  @Override
  public final void injectMembers(ZenithOnLineWinView instance) {
    // Passing a null view throws at once.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ZenithOnLineWinView instance, a_2<ZenithOnLineWinViewPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
