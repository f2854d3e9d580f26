/*
 * Builds ZenithVisitorSyncPresenter for Dagger. Each get() constructs a new presenter from the
 * viewer that viewerProvider supplies, and then runs the members injector on it, so userInteractor
 * is set before the presenter is returned. Nothing here caches the result, so every call yields a
 * distinct presenter.
 */
package com.dalsaria.zenith.library.ui.visitor;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class ZenithVisitorSyncPresenter_Factory implements Provider<ZenithVisitorSyncPresenter> {
  private final MembersInjector<ZenithVisitorSyncPresenter> zenithVisitorSyncPresenterMembersInjector;

  private final Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider;

  public ZenithVisitorSyncPresenter_Factory(
      MembersInjector<ZenithVisitorSyncPresenter> zenithVisitorSyncPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
    assert zenithVisitorSyncPresenterMembersInjector != null;
    this.zenithVisitorSyncPresenterMembersInjector = zenithVisitorSyncPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public final ZenithVisitorSyncPresenter get() {
    // The presenter is constructed first and injected afterwards. Its constructor therefore runs
    // while userInteractor is still null and must not use it.
    return MembersInjectors.injectMembers(
        zenithVisitorSyncPresenterMembersInjector,
        new ZenithVisitorSyncPresenter(viewerProvider.get()));
  }

  /**
   * A static shortcut for the constructor with the same two arguments.
   */
  public static Provider<ZenithVisitorSyncPresenter> create(
      MembersInjector<ZenithVisitorSyncPresenter> zenithVisitorSyncPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
    return new ZenithVisitorSyncPresenter_Factory(
        zenithVisitorSyncPresenterMembersInjector, viewerProvider);
  }
}
