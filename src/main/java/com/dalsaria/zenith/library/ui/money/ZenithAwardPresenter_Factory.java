/*
 * Provider that builds a new ZenithAwardPresenter on every get. It passes the viewer from
 * viewerProvider to the constructor and then fills the presenter's interactor fields through the
 * members injector.
 */
package com.dalsaria.zenith.library.ui.money;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class ZenithAwardPresenter_Factory
    implements Provider<ZenithAwardPresenter> {
  private final MembersInjector<ZenithAwardPresenter> zenithAwardPresenterMembersInjector;

  private final Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider;

  public ZenithAwardPresenter_Factory(
      MembersInjector<ZenithAwardPresenter> zenithAwardPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise null providers are
    // stored and fail later, in get.
    assert zenithAwardPresenterMembersInjector != null;
    this.zenithAwardPresenterMembersInjector = zenithAwardPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithAwardPresenter get() {
    // Construction comes first because the injector writes into an existing instance.
    return MembersInjectors.injectMembers(
        zenithAwardPresenterMembersInjector, new ZenithAwardPresenter(viewerProvider.get()));
  }

  public static Provider<ZenithAwardPresenter> create$c86289d(
      MembersInjector<ZenithAwardPresenter> zenithAwardPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
    return new ZenithAwardPresenter_Factory(
        zenithAwardPresenterMembersInjector, viewerProvider);
  }
}
