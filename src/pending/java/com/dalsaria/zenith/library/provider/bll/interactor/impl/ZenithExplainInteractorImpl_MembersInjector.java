package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import a.a.a_2;

import com.wangjie.dal.request.a.b.c;

import dagger.b;

/**
 * Writes xRequestCreator straight into the field. This works because the field is package-visible
 * and this class shares the package.
 */
public final class ZenithExplainInteractorImpl_MembersInjector
    implements b<ZenithExplainInteractorImpl> {
  private final a_2<c> xRequestCreatorProvider;

  public ZenithExplainInteractorImpl_MembersInjector(a_2<c> xRequestCreatorProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is kept.
    assert xRequestCreatorProvider != null;
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static b<ZenithExplainInteractorImpl> create(
      a_2<c> xRequestCreatorProvider) {
    return new ZenithExplainInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(ZenithExplainInteractorImpl instance) {
    // A null instance fails here with a message, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }

  /**
   * Unlike injectMembers, this does not check the instance for null first.
   */
  public static void injectXRequestCreator(
      ZenithExplainInteractorImpl instance, a_2<c> xRequestCreatorProvider) {
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }
}
