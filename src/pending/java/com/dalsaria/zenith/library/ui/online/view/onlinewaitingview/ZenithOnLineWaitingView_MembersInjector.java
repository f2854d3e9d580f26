package com.dalsaria.zenith.library.ui.online.view.onlinewaitingview;

import a.a.a_2;

import dagger.b;

/**
 * Sets the presenter field that init() uses for bind and the user request.
 */
public final class ZenithOnLineWaitingView_MembersInjector implements b<ZenithOnLineWaitingView> {
  private final a_2<ZenithOnLineWaitingPresenter> presenterProvider;

  public ZenithOnLineWaitingView_MembersInjector(
      a_2<ZenithOnLineWaitingPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static b<ZenithOnLineWaitingView> create(
      a_2<ZenithOnLineWaitingPresenter> presenterProvider) {
    return new ZenithOnLineWaitingView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ZenithOnLineWaitingView instance) {
    // A null view fails here with a clear message, before the field assignment is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form with no null check, so a null instance throws NullPointerException on the
   * assignment.
   */
  public static void injectPresenter(
      ZenithOnLineWaitingView instance, a_2<ZenithOnLineWaitingPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
