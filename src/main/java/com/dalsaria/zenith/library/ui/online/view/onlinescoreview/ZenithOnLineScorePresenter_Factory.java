/*
 * Builds a new ZenithOnLineScorePresenter on every get call: it passes the Viewer from
 * viewerProvider to the constructor, then runs the members injector on the new instance so its
 * interactor field is filled before the presenter is returned.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinescoreview;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class ZenithOnLineScorePresenter_Factory implements Provider<ZenithOnLineScorePresenter> {
  private final MembersInjector<ZenithOnLineScorePresenter> zenithOnLineScorePresenterMembersInjector;

  private final Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider;

  public ZenithOnLineScorePresenter_Factory(
      MembersInjector<ZenithOnLineScorePresenter>
          zenithOnLineScorePresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {

    assert zenithOnLineScorePresenterMembersInjector != null;
    this.zenithOnLineScorePresenterMembersInjector = zenithOnLineScorePresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public final ZenithOnLineScorePresenter get() {
    // Injection has to follow construction because the interactor is a field, not a constructor
    // argument; MembersInjectors.injectMembers hands back the same instance it was given.
    return MembersInjectors.injectMembers(
        zenithOnLineScorePresenterMembersInjector, new ZenithOnLineScorePresenter(viewerProvider.get()));
  }

  public static Provider<ZenithOnLineScorePresenter> create(
      MembersInjector<ZenithOnLineScorePresenter> membersInjector,
      Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
    return new ZenithOnLineScorePresenter_Factory(membersInjector, viewerProvider);
  }
}
