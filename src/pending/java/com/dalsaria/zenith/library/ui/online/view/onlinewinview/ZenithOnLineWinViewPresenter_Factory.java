package com.dalsaria.zenith.library.ui.online.view.onlinewinview;

import a.a.a_2;

import dagger.b;
import dagger.internal.MembersInjectors;

/**
 * Builds a new presenter on each get() and fills its fields before returning it.
 */
public final class ZenithOnLineWinViewPresenter_Factory implements a_2<ZenithOnLineWinViewPresenter> {
  private final b<ZenithOnLineWinViewPresenter> zenithOnLineWinViewPresenterMembersInjector;

  private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

  public ZenithOnLineWinViewPresenter_Factory(
      b<ZenithOnLineWinViewPresenter> zenithOnLineWinViewPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider fails later in
    // get().
    assert zenithOnLineWinViewPresenterMembersInjector != null;
    this.zenithOnLineWinViewPresenterMembersInjector = zenithOnLineWinViewPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public final ZenithOnLineWinViewPresenter get() {
    // The constructor gets the viewer. The members injector then sets onLineInteractor, so the
    // presenter is complete when returned.
    return MembersInjectors.a(
        zenithOnLineWinViewPresenterMembersInjector,
        new ZenithOnLineWinViewPresenter(viewerProvider.get()));
  }

  public static a_2<ZenithOnLineWinViewPresenter> create$c86289d(
      b<ZenithOnLineWinViewPresenter>
          zenithOnLineWinViewPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    return new ZenithOnLineWinViewPresenter_Factory(
        zenithOnLineWinViewPresenterMembersInjector, viewerProvider);
  }
}
