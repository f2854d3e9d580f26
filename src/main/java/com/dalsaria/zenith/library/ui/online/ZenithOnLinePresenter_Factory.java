/*
 * Dagger provider that builds a ZenithOnLinePresenter from the supplied Viewer and then fills its
 * interactor fields with the members injector, so get() returns a presenter whose interactors are
 * already set.
 */
package com.dalsaria.zenith.library.ui.online;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class ZenithOnLinePresenter_Factory implements Provider<ZenithOnLinePresenter> {
  private final MembersInjector<ZenithOnLinePresenter> zenithOnLinePresenterMembersInjector;

  private final Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider;

  public ZenithOnLinePresenter_Factory(
      MembersInjector<ZenithOnLinePresenter> zenithOnLinePresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
    // These null checks run only when Java assertions are enabled.
    assert zenithOnLinePresenterMembersInjector != null;
    this.zenithOnLinePresenterMembersInjector = zenithOnLinePresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithOnLinePresenter get() {
    // Each call makes a new presenter around a viewer fetched from viewerProvider, and injection
    // happens only after construction.
    return MembersInjectors.injectMembers(
        zenithOnLinePresenterMembersInjector, new ZenithOnLinePresenter(viewerProvider.get()));
  }

  /**
   * Static shortcut that wraps the constructor with the same two arguments.
   */
  public static Provider<ZenithOnLinePresenter> create$c86289d(
      MembersInjector<ZenithOnLinePresenter> zenithOnLinePresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
    return new ZenithOnLinePresenter_Factory(zenithOnLinePresenterMembersInjector, viewerProvider);
  }
}
