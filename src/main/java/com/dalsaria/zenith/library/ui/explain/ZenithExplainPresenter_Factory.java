/*
 * Builds a presenter in two steps: the constructor receives a Viewer from viewerProvider, then the
 * members injector sets the interactor field. get() repeats both steps, so each call constructs a
 * new presenter that has its own viewer reference.
 */
package com.dalsaria.zenith.library.ui.explain;

import javax.inject.Provider;

import com.dalsaria.mvparchitecture.viewer.Viewer;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class ZenithExplainPresenter_Factory implements Provider<ZenithExplainPresenter> {
  private final MembersInjector<ZenithExplainPresenter> zenithExplainPresenterMembersInjector;
  private final Provider<Viewer> viewerProvider;

  public ZenithExplainPresenter_Factory(
      MembersInjector<ZenithExplainPresenter> zenithExplainPresenterMembersInjector,
      Provider<Viewer> viewerProvider) {  
    assert zenithExplainPresenterMembersInjector != null;
    this.zenithExplainPresenterMembersInjector = zenithExplainPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public final ZenithExplainPresenter get() {  
    // The presenter is constructed before injection, so interactor is still null inside its
    // constructor; the constructor shown does not use it.
    return MembersInjectors.injectMembers(
        zenithExplainPresenterMembersInjector, new ZenithExplainPresenter(viewerProvider.get()));
  }

  public static Provider<ZenithExplainPresenter> create(
      MembersInjector<ZenithExplainPresenter> zenithExplainPresenterMembersInjector,
      Provider<Viewer> viewerProvider) {  
      return new ZenithExplainPresenter_Factory(zenithExplainPresenterMembersInjector, viewerProvider);
  }
}
