package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ZenithOnLineInfoView_MembersInjector implements MembersInjector<ZenithOnLineInfoView> {
  private final Provider<ZenithOnLineInfoPresenter> presenterProvider;

  public ZenithOnLineInfoView_MembersInjector(Provider<ZenithOnLineInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ZenithOnLineInfoView> create(Provider<ZenithOnLineInfoPresenter> presenterProvider) {
    return new ZenithOnLineInfoView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ZenithOnLineInfoView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
