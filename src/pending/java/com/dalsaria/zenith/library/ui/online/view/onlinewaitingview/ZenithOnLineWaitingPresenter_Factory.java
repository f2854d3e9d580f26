package com.dalsaria.zenith.library.ui.online.view.onlinewaitingview;

import a.a.a_2;

import dagger.b;
import dagger.internal.MembersInjectors;

/**
 * Builds a new presenter on every get(); nothing is cached between calls.
 */
public final class ZenithOnLineWaitingPresenter_Factory implements a_2<ZenithOnLineWaitingPresenter> {
  private final b<ZenithOnLineWaitingPresenter> zenithOnLineWaitingPresenterMembersInjector;

  private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

  public ZenithOnLineWaitingPresenter_Factory(
      b<ZenithOnLineWaitingPresenter> zenithOnLineWaitingPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null argument is stored
    // without complaint.
    assert zenithOnLineWaitingPresenterMembersInjector != null;
    this.zenithOnLineWaitingPresenterMembersInjector = zenithOnLineWaitingPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithOnLineWaitingPresenter get() {
    // The presenter is constructed with the viewer first. userInteractor is then injected before
    // it is returned, so callers never receive it unset.
    return MembersInjectors.a(
        zenithOnLineWaitingPresenterMembersInjector,
        new ZenithOnLineWaitingPresenter(viewerProvider.get()));
  }

  public static a_2<ZenithOnLineWaitingPresenter> create$c86289d(
      b<ZenithOnLineWaitingPresenter> zenithOnLineWaitingPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    return new ZenithOnLineWaitingPresenter_Factory(
        zenithOnLineWaitingPresenterMembersInjector, viewerProvider);
  }
}
