package com.dalsaria.zenith.library.ui.splash;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithSplashInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ZenithSplashPresenter_MembersInjector implements MembersInjector<ZenithSplashPresenter> {
  private final Provider<ZenithSplashInteractor> splashInteractorProvider;
  private final Provider<ZenithGlobalInteractor> globalInteractorProvider;
  private final Provider<ZenithUserInteractor> userInteractorProvider;

  public ZenithSplashPresenter_MembersInjector(Provider<ZenithSplashInteractor> splashInteractorProvider,
      Provider<ZenithGlobalInteractor> globalInteractorProvider, Provider<ZenithUserInteractor> userInteractorProvider) {
    this.splashInteractorProvider = splashInteractorProvider;
    this.globalInteractorProvider = globalInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static MembersInjector<ZenithSplashPresenter> create(Provider<ZenithSplashInteractor> splashInteractorProvider,
      Provider<ZenithGlobalInteractor> globalInteractorProvider, Provider<ZenithUserInteractor> userInteractorProvider) {
    return new ZenithSplashPresenter_MembersInjector(splashInteractorProvider, globalInteractorProvider, userInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithSplashPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.splashInteractor = splashInteractorProvider.get();
    instance.globalInteractor = globalInteractorProvider.get();
    instance.userInteractor = userInteractorProvider.get();
  }
}
