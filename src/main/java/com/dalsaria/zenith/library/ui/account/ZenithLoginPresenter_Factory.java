/*
 * Creates a new ZenithLoginPresenter on each get: the constructor receives the Viewer from
 * viewerProvider, then the members injector sets globalInteractor and userInteractor before the
 * instance is returned. The presenter's methods call both interactors, so one built by plain
 * construction without this injection is not ready for use.
 */
package com.dalsaria.zenith.library.ui.account;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class ZenithLoginPresenter_Factory implements Provider<ZenithLoginPresenter> {
  private final MembersInjector<ZenithLoginPresenter> zenithLoginPresenterMembersInjector;

  private final Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider;

  public ZenithLoginPresenter_Factory(
      MembersInjector<ZenithLoginPresenter> zenithLoginPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
    assert zenithLoginPresenterMembersInjector != null;
    this.zenithLoginPresenterMembersInjector = zenithLoginPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithLoginPresenter get() {
    return MembersInjectors.injectMembers(
        zenithLoginPresenterMembersInjector, new ZenithLoginPresenter(viewerProvider.get()));
  }

  public static Provider<ZenithLoginPresenter> create$c86289d(
      MembersInjector<ZenithLoginPresenter> zenithLoginPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
    // create$c86289d only wraps the two arguments; no provider is called until get.
    return new ZenithLoginPresenter_Factory(zenithLoginPresenterMembersInjector, viewerProvider);
  }
}
