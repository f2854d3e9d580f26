package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview;

import a.a.a_2;

import dagger.b;
import dagger.internal.MembersInjectors;

/**
 * Builds the presenter from the view provider, then runs the members injector. This way
 * onLineInteractor is set before get() returns the instance.
 */
public final class ZenithOnLineQuestionPresenter_Factory implements a_2<ZenithOnLineQuestionPresenter> {
  private final b<ZenithOnLineQuestionPresenter>
      zenithOnLineQuestionPresenterMembersInjector;

  private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

  public ZenithOnLineQuestionPresenter_Factory(
      b<ZenithOnLineQuestionPresenter>
          zenithOnLineQuestionPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    // These null checks run only when Java assertions are enabled.
    assert zenithOnLineQuestionPresenterMembersInjector != null;
    this.zenithOnLineQuestionPresenterMembersInjector =
        zenithOnLineQuestionPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithOnLineQuestionPresenter get() {
    return MembersInjectors.a(
        zenithOnLineQuestionPresenterMembersInjector,
        new ZenithOnLineQuestionPresenter(viewerProvider.get()));
  }

  public static a_2<ZenithOnLineQuestionPresenter> create(
      b<ZenithOnLineQuestionPresenter>
          zenithOnLineQuestionPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    return new ZenithOnLineQuestionPresenter_Factory(
        zenithOnLineQuestionPresenterMembersInjector, viewerProvider);
  }
}
