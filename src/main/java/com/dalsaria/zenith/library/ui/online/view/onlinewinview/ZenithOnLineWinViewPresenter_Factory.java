/*
 * Builds a ZenithOnLineWinViewPresenter for each get() call. The constructor gets the Viewer from
 * the provider, then the members injector sets the interactor field. Both collaborators are kept
 * from construction. They are checked for null only when Java assertions are enabled.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewinview;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class ZenithOnLineWinViewPresenter_Factory implements Provider<ZenithOnLineWinViewPresenter> {
  private final MembersInjector<ZenithOnLineWinViewPresenter> zenithOnLineWinViewPresenterMembersInjector;

  private final Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider;

  public ZenithOnLineWinViewPresenter_Factory(
      MembersInjector<ZenithOnLineWinViewPresenter> zenithOnLineWinViewPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
    // Assertions are off by default on the JVM, so a null here is usually stored without error.
    assert zenithOnLineWinViewPresenterMembersInjector != null;
    this.zenithOnLineWinViewPresenterMembersInjector = zenithOnLineWinViewPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public final ZenithOnLineWinViewPresenter get() {
    // A new presenter is made on every call. Its interactor stays null until injectMembers
    // returns.
    return MembersInjectors.injectMembers(
        zenithOnLineWinViewPresenterMembersInjector,
        new ZenithOnLineWinViewPresenter(viewerProvider.get()));
  }

  /**
   * Static entry point; it just wraps the two arguments in a new factory.
   */
  public static Provider<ZenithOnLineWinViewPresenter> create$c86289d(
      MembersInjector<ZenithOnLineWinViewPresenter>
          zenithOnLineWinViewPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
    return new ZenithOnLineWinViewPresenter_Factory(
        zenithOnLineWinViewPresenterMembersInjector, viewerProvider);
  }
}
