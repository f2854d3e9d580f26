/*
 * Builds ZenithLoginOutPresenter instances in two steps: construct with the Viewer from
 * viewerProvider, then pass the new object through the members injector, which fills its injected
 * fields before get returns it. Each get call produces a fresh presenter.
 */
package com.dalsaria.zenith.library.ui.account;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class ZenithLoginOutPresenter_Factory implements Provider<ZenithLoginOutPresenter> {
  private final MembersInjector<ZenithLoginOutPresenter> zenithLoginOutPresenterMembersInjector;

  private final Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider;

  public ZenithLoginOutPresenter_Factory(
      MembersInjector<ZenithLoginOutPresenter> zenithLoginOutPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
    assert zenithLoginOutPresenterMembersInjector != null;
    this.zenithLoginOutPresenterMembersInjector = zenithLoginOutPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithLoginOutPresenter get() {
    // MembersInjectors.injectMembers runs the injector on the instance and returns that same
    // instance, so callers receive a presenter whose userInteractor is already set.
    return MembersInjectors.injectMembers(
        zenithLoginOutPresenterMembersInjector, new ZenithLoginOutPresenter(viewerProvider.get()));
  }

  public static Provider<ZenithLoginOutPresenter> create$c86289d(
      MembersInjector<ZenithLoginOutPresenter> zenithLoginOutPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
    return new ZenithLoginOutPresenter_Factory(
        zenithLoginOutPresenterMembersInjector, viewerProvider);
  }
}
