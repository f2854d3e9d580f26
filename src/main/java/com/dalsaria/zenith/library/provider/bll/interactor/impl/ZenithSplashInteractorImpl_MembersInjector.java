/*
 * Sets ZenithSplashInteractorImpl's xRequestCreator field from a dagger provider. injectMembers
 * checks for a null instance first, while injectXRequestCreator assigns from a caller-given
 * provider without that check.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import javax.inject.Provider;

import com.wangjie.dal.request.a.b.c;

import dagger.MembersInjector;

public final class ZenithSplashInteractorImpl_MembersInjector implements MembersInjector<ZenithSplashInteractorImpl> {
  private final Provider<c> xRequestCreatorProvider;

  public ZenithSplashInteractorImpl_MembersInjector(Provider<c> xRequestCreatorProvider) {
    assert xRequestCreatorProvider != null;
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<ZenithSplashInteractorImpl> create(
      Provider<c> xRequestCreatorProvider) {
    return new ZenithSplashInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(ZenithSplashInteractorImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked for a value on every injection; whether that value is a shared object
    // depends on how the provider is scoped.
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }

  public static void injectXRequestCreator(
      ZenithSplashInteractorImpl instance, Provider<c> xRequestCreatorProvider) {
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }
}
