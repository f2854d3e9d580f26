package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import a.a.a_2;

import com.wangjie.dal.request.a.b.c;

import dagger.b;

/**
 * Assigns xRequestCreator directly through the package-visible field.
 */
public final class ZenithMainConfigInteractorImpl_MembersInjector
    implements b<ZenithMainConfigInteractorImpl> {
  private final a_2<c> xRequestCreatorProvider;

  public ZenithMainConfigInteractorImpl_MembersInjector(a_2<c> xRequestCreatorProvider) {
    // Checked only when assertions are enabled; otherwise null is stored.
    assert xRequestCreatorProvider != null;
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static b<ZenithMainConfigInteractorImpl> create(
      a_2<c> xRequestCreatorProvider) {
    return new ZenithMainConfigInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(ZenithMainConfigInteractorImpl instance) {
    // A null instance is rejected with a message before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }

  /**
   * Skips the null check on instance that injectMembers performs.
   */
  public static void injectXRequestCreator(
      ZenithMainConfigInteractorImpl instance, a_2<c> xRequestCreatorProvider) {
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }
}
