package com.dalsaria.zenith.library.ui.money;

import a.a.a_2;

import dagger.b;
import dagger.internal.MembersInjectors;

/**
 * Builds a presenter from the supplied viewer, then fills its interactor fields.
 */
public final class ZenithAwardPresenter_Factory
    implements a_2<ZenithAwardPresenter> {
  private final b<ZenithAwardPresenter> zenithAwardPresenterMembersInjector;

  private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

  public ZenithAwardPresenter_Factory(
      b<ZenithAwardPresenter> zenithAwardPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    // These checks run only when assertions are enabled.
    assert zenithAwardPresenterMembersInjector != null;
    this.zenithAwardPresenterMembersInjector = zenithAwardPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithAwardPresenter get() {
    // The constructor receives only the viewer, so it must not use interactor or userInteractor;
    // they are set after construction.
    return MembersInjectors.a(
        zenithAwardPresenterMembersInjector, new ZenithAwardPresenter(viewerProvider.get()));
  }

  public static a_2<ZenithAwardPresenter> create$c86289d(
      b<ZenithAwardPresenter> zenithAwardPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    return new ZenithAwardPresenter_Factory(
        zenithAwardPresenterMembersInjector, viewerProvider);
  }
}
