package com.dalsaria.zenith.library.ui.splash;

import com.dalsaria.mvparchitecture.viewer.Viewer;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class ZenithSplashPresenter_Factory implements Provider<ZenithSplashPresenter> {
  private final MembersInjector<ZenithSplashPresenter> membersInjector;
  private final Provider<Viewer> viewerProvider;

  public ZenithSplashPresenter_Factory(MembersInjector<ZenithSplashPresenter> membersInjector, Provider<Viewer> viewerProvider) {
    this.membersInjector = membersInjector;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithSplashPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new ZenithSplashPresenter(viewerProvider.get()));
  }

  public static Provider<ZenithSplashPresenter> create(MembersInjector<ZenithSplashPresenter> membersInjector, Provider<Viewer> viewerProvider) {
    return new ZenithSplashPresenter_Factory(membersInjector, viewerProvider);
  }
}
