/*
 * Supplies ZenithOnLineWaitingPresenter instances. Each get call builds a new presenter from the
 * Viewer provider, then runs the members injector on it, so userInteractor is set before the
 * presenter is returned.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewaitingview;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class ZenithOnLineWaitingPresenter_Factory implements Provider<ZenithOnLineWaitingPresenter> {
  private final MembersInjector<ZenithOnLineWaitingPresenter> zenithOnLineWaitingPresenterMembersInjector;

  private final Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider;

  public ZenithOnLineWaitingPresenter_Factory(
      MembersInjector<ZenithOnLineWaitingPresenter> zenithOnLineWaitingPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
    // These asserts reject null providers only when Java assertions are enabled.
    assert zenithOnLineWaitingPresenterMembersInjector != null;
    this.zenithOnLineWaitingPresenterMembersInjector = zenithOnLineWaitingPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithOnLineWaitingPresenter get() {
    // Construction comes first because the Viewer is a constructor argument; injectMembers then
    // fills the field dependencies and returns that same instance.
    return MembersInjectors.injectMembers(
        zenithOnLineWaitingPresenterMembersInjector,
        new ZenithOnLineWaitingPresenter(viewerProvider.get()));
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static Provider<ZenithOnLineWaitingPresenter> create$c86289d(
      MembersInjector<ZenithOnLineWaitingPresenter> zenithOnLineWaitingPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
    return new ZenithOnLineWaitingPresenter_Factory(
        zenithOnLineWaitingPresenterMembersInjector, viewerProvider);
  }
}
