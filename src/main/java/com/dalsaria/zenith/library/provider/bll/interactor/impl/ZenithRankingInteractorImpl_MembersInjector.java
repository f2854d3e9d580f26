/*
 * Assigns ZenithRankingInteractorImpl's single xRequestCreator field from a dagger provider. This
 * happens either through injectMembers, which checks for null, or through the static
 * injectXRequestCreator with a caller-given provider.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import javax.inject.Provider;

import com.wangjie.dal.request.a.b.c;

import dagger.MembersInjector;

public final class ZenithRankingInteractorImpl_MembersInjector implements MembersInjector<ZenithRankingInteractorImpl> {
  private final Provider<c> xRequestCreatorProvider;

  public ZenithRankingInteractorImpl_MembersInjector(Provider<c> xRequestCreatorProvider) {
    assert xRequestCreatorProvider != null;
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<ZenithRankingInteractorImpl> create(
      Provider<c> xRequestCreatorProvider) {
    return new ZenithRankingInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(ZenithRankingInteractorImpl instance) {
    // A null instance is rejected before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }

  /**
   * No null check here, so a null instance throws NullPointerException at the assignment.
   */
  public static void injectXRequestCreator(
      ZenithRankingInteractorImpl instance, Provider<c> xRequestCreatorProvider) {
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }
}
