package com.dalsaria.zenith.library.ui.splash;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ZenithSplashActivity_MembersInjector implements MembersInjector<ZenithSplashActivity> {
  private final Provider<ZenithSplashPresenter> presenterProvider;

  public ZenithSplashActivity_MembersInjector(Provider<ZenithSplashPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ZenithSplashActivity> create(Provider<ZenithSplashPresenter> presenterProvider) {
    return new ZenithSplashActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ZenithSplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
