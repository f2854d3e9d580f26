package com.dalsaria.zenith.library.ui.visitor;

import a.a.a_2;

import dagger.b;
import dagger.internal.MembersInjectors;

/**
 * Creates a new presenter from the viewer provider, then runs the members injector on it.
 * userInteractor is therefore set before the instance is returned.
 */
public final class ZenithVisitorSyncPresenter_Factory implements a_2<ZenithVisitorSyncPresenter> {
  private final b<ZenithVisitorSyncPresenter> zenithVisitorSyncPresenterMembersInjector;

  private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

  public ZenithVisitorSyncPresenter_Factory(
      b<ZenithVisitorSyncPresenter> zenithVisitorSyncPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    // These asserts check only when assertions are enabled. Otherwise a null argument passes
    // through here unchecked.
    assert zenithVisitorSyncPresenterMembersInjector != null;
    this.zenithVisitorSyncPresenterMembersInjector = zenithVisitorSyncPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public final ZenithVisitorSyncPresenter get() {
    // Every get() builds a new presenter; nothing is cached here.
    return MembersInjectors.a(
        zenithVisitorSyncPresenterMembersInjector,
        new ZenithVisitorSyncPresenter(viewerProvider.get()));
  }

  public static a_2<ZenithVisitorSyncPresenter> create(
      b<ZenithVisitorSyncPresenter> zenithVisitorSyncPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    return new ZenithVisitorSyncPresenter_Factory(
        zenithVisitorSyncPresenterMembersInjector, viewerProvider);
  }
}
