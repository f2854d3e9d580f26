package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import a.a.a_2;

import com.wangjie.dal.request.a.b.c;

import dagger.b;

/**
 * Sets xRequestCreator on a ZenithSplashInteractorImpl; the field has package access so this class
 * can write it directly.
 */
public final class ZenithSplashInteractorImpl_MembersInjector implements b<ZenithSplashInteractorImpl> {
  private final a_2<c> xRequestCreatorProvider;

  public ZenithSplashInteractorImpl_MembersInjector(a_2<c> xRequestCreatorProvider) {
    assert xRequestCreatorProvider != null;
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static b<ZenithSplashInteractorImpl> create(
      a_2<c> xRequestCreatorProvider) {
    return new ZenithSplashInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(ZenithSplashInteractorImpl instance) {
    // Null instances are refused with a message; the static injectXRequestCreator does no such
    // check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }

  public static void injectXRequestCreator(
      ZenithSplashInteractorImpl instance, a_2<c> xRequestCreatorProvider) {
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }
}
