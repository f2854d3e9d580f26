/*
 * Supplies presenters by building each one from a provided Viewer and then running the members
 * injector, so onLineInteractor is set before the presenter is returned. The constructor asserts
 * that both of its dependencies are non-null, a check that only runs when Java assertions are
 * enabled.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class ZenithOnLineQuestionPresenter_Factory implements Provider<ZenithOnLineQuestionPresenter> {
  private final MembersInjector<ZenithOnLineQuestionPresenter>
      zenithOnLineQuestionPresenterMembersInjector;

  private final Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider;

  public ZenithOnLineQuestionPresenter_Factory(
      MembersInjector<ZenithOnLineQuestionPresenter>
          zenithOnLineQuestionPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
    // Java assert statements run only when assertions are enabled; otherwise a null dependency is
    // stored without error.
    assert zenithOnLineQuestionPresenterMembersInjector != null;
    this.zenithOnLineQuestionPresenterMembersInjector =
        zenithOnLineQuestionPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithOnLineQuestionPresenter get() {
    // Each get() makes a new presenter with a fresh Viewer from the provider. Member injection has
    // to follow, because the presenter's constructor does not set onLineInteractor.
    return MembersInjectors.injectMembers(
        zenithOnLineQuestionPresenterMembersInjector,
        new ZenithOnLineQuestionPresenter(viewerProvider.get()));
  }

  /**
   * A static entry point that gives the same result as calling the constructor.
   */
  public static Provider<ZenithOnLineQuestionPresenter> create(
      MembersInjector<ZenithOnLineQuestionPresenter>
          zenithOnLineQuestionPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
    return new ZenithOnLineQuestionPresenter_Factory(
        zenithOnLineQuestionPresenterMembersInjector, viewerProvider);
  }
}
