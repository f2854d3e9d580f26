package com.dalsaria.zenith.library.ui.online;

import a.a.a_2;

import dagger.b;
import dagger.internal.MembersInjectors;

/**
 * Builds the presenter with the viewer from viewerProvider, then fills its fields through the
 * members injector.
 */
public final class ZenithOnLinePresenter_Factory implements a_2<ZenithOnLinePresenter> {
  private final b<ZenithOnLinePresenter> zenithOnLinePresenterMembersInjector;

  private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

  public ZenithOnLinePresenter_Factory(
      b<ZenithOnLinePresenter> zenithOnLinePresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    // Assertions run only when enabled at runtime. Otherwise nulls are accepted and fail later, in
    // get().
    assert zenithOnLinePresenterMembersInjector != null;
    this.zenithOnLinePresenterMembersInjector = zenithOnLinePresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithOnLinePresenter get() {
    // Construction comes before injection, so the interactors are null inside the constructor.
    return MembersInjectors.a(
        zenithOnLinePresenterMembersInjector, new ZenithOnLinePresenter(viewerProvider.get()));
  }

  public static a_2<ZenithOnLinePresenter> create$c86289d(
      b<ZenithOnLinePresenter> zenithOnLinePresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    return new ZenithOnLinePresenter_Factory(zenithOnLinePresenterMembersInjector, viewerProvider);
  }
}
