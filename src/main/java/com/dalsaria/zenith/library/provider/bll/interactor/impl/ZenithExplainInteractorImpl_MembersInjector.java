/*
 * Fills the @Inject field of a ZenithExplainInteractorImpl from a Provider of c. The Provider is
 * captured once at construction, but get is called on it for every injection, so whether instances
 * share one c depends on that provider.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import javax.inject.Provider;

import com.wangjie.dal.request.a.b.c;

import dagger.MembersInjector;

public final class ZenithExplainInteractorImpl_MembersInjector
    implements MembersInjector<ZenithExplainInteractorImpl> {
  private final Provider<c> xRequestCreatorProvider;

  public ZenithExplainInteractorImpl_MembersInjector(Provider<c> xRequestCreatorProvider) {
    // Enforced only with assertions enabled; a null provider otherwise passes here and then fails
    // with a NullPointerException on the first injection.
    assert xRequestCreatorProvider != null;
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<ZenithExplainInteractorImpl> create(
      Provider<c> xRequestCreatorProvider) {
    return new ZenithExplainInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(ZenithExplainInteractorImpl instance) {
    // Rejects a null target up front with a descriptive message, instead of failing on the field
    // write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private field directly, which is why this class must sit in the
    // interactor's package.
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }

  /**
   * Static variant that sets this one field from any provider. It has no null check, so a null
   * instance gives a plain NullPointerException.
   */
  public static void injectXRequestCreator(
      ZenithExplainInteractorImpl instance, Provider<c> xRequestCreatorProvider) {
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }
}
