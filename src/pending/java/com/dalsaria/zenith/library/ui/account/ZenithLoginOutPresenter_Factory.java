package com.dalsaria.zenith.library.ui.account;

import a.a.a_2;

import dagger.b;
import dagger.internal.MembersInjectors;

/**
 * Builds a ZenithLoginOutPresenter from the viewer provider, then hands it with the members
 * injector to MembersInjectors.a.
 */
public final class ZenithLoginOutPresenter_Factory implements a_2<ZenithLoginOutPresenter> {
  private final b<ZenithLoginOutPresenter> zenithLoginOutPresenterMembersInjector;

  private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

  public ZenithLoginOutPresenter_Factory(
      b<ZenithLoginOutPresenter> zenithLoginOutPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    assert zenithLoginOutPresenterMembersInjector != null;
    this.zenithLoginOutPresenterMembersInjector = zenithLoginOutPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithLoginOutPresenter get() {
    // Every get() creates a new presenter and takes a fresh viewer value.
    return MembersInjectors.a(
        zenithLoginOutPresenterMembersInjector, new ZenithLoginOutPresenter(viewerProvider.get()));
  }

  /**
   * Static creator; same result as calling the constructor.
   */
  public static a_2<ZenithLoginOutPresenter> create$c86289d(
      b<ZenithLoginOutPresenter> zenithLoginOutPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    return new ZenithLoginOutPresenter_Factory(
        zenithLoginOutPresenterMembersInjector, viewerProvider);
  }
}
