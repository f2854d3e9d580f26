/*
 * Fills the @Inject request creator field of a ZenithMainConfigInteractorImpl from a Provider of
 * c. The provider is stored once, and get is called on it every time injectMembers or
 * injectXRequestCreator runs.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import javax.inject.Provider;

import com.wangjie.dal.request.a.b.c;

import dagger.MembersInjector;

public final class ZenithMainConfigInteractorImpl_MembersInjector
    implements MembersInjector<ZenithMainConfigInteractorImpl> {
  private final Provider<c> xRequestCreatorProvider;

  public ZenithMainConfigInteractorImpl_MembersInjector(Provider<c> xRequestCreatorProvider) {
    // Enforced only with assertions enabled; a null provider otherwise fails later, when get is
    // first called during injection.
    assert xRequestCreatorProvider != null;
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<ZenithMainConfigInteractorImpl> create(
      Provider<c> xRequestCreatorProvider) {
    return new ZenithMainConfigInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(ZenithMainConfigInteractorImpl instance) {
    // Gives a clear message for a null target instead of a bare failure on the assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field write; it requires xRequestCreator to stay package-private, or at least visible
    // from this package.
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }

  /**
   * Static variant with no null check on the instance, usable with a provider other than the
   * stored one.
   */
  public static void injectXRequestCreator(
      ZenithMainConfigInteractorImpl instance, Provider<c> xRequestCreatorProvider) {
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }
}
