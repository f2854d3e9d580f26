package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import a.a.a_2;

import com.wangjie.dal.request.a.b.c;

import dagger.b;

/**
 * Assigns the package-private xRequestCreator field of ZenithRankingInteractorImpl from its
 * provider.
 */
public final class ZenithRankingInteractorImpl_MembersInjector implements b<ZenithRankingInteractorImpl> {
  private final a_2<c> xRequestCreatorProvider;

  public ZenithRankingInteractorImpl_MembersInjector(a_2<c> xRequestCreatorProvider) {
    // Checked only when assertions are enabled.
    assert xRequestCreatorProvider != null;
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static b<ZenithRankingInteractorImpl> create(
      a_2<c> xRequestCreatorProvider) {
    return new ZenithRankingInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(ZenithRankingInteractorImpl instance) {
    // A null instance gets a descriptive NullPointerException; injectXRequestCreator has no such
    // check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }

  public static void injectXRequestCreator(
      ZenithRankingInteractorImpl instance, a_2<c> xRequestCreatorProvider) {
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }
}
