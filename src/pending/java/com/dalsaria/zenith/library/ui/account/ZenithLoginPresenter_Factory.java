package com.dalsaria.zenith.library.ui.account;

import a.a.a_2;

import dagger.b;
import dagger.internal.MembersInjectors;

/**
 * Builds a ZenithLoginPresenter with a viewer from viewerProvider, then passes it and the members
 * injector to MembersInjectors.a.
 */
public final class ZenithLoginPresenter_Factory implements a_2<ZenithLoginPresenter> {
  private final b<ZenithLoginPresenter> zenithLoginPresenterMembersInjector;

  private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

  public ZenithLoginPresenter_Factory(
      b<ZenithLoginPresenter> zenithLoginPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    assert zenithLoginPresenterMembersInjector != null;
    this.zenithLoginPresenterMembersInjector = zenithLoginPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithLoginPresenter get() {
    // Every get() creates a new presenter, so code that must share one presenter has to keep the
    // returned instance.
    return MembersInjectors.a(
        zenithLoginPresenterMembersInjector, new ZenithLoginPresenter(viewerProvider.get()));
  }

  public static a_2<ZenithLoginPresenter> create$c86289d(
      b<ZenithLoginPresenter> zenithLoginPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    return new ZenithLoginPresenter_Factory(zenithLoginPresenterMembersInjector, viewerProvider);
  }
}
