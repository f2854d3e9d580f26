/*
 * Fills the interactor and userInteractor fields of an existing ZenithAwardPresenter from two
 * providers, using Dagger's MembersInjector contract. The fields are package-private, which lets
 * this class assign them directly. injectMembers sets both fields, while each static method sets
 * one.
 */
package com.dalsaria.zenith.library.ui.money;

import javax.inject.Provider;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAwardInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import dagger.MembersInjector;

public final class ZenithAwardPresenter_MembersInjector
    implements MembersInjector<ZenithAwardPresenter> {
  private final Provider<ZenithAwardInteractor> interactorProvider;

  private final Provider<ZenithUserInteractor> userInteractorProvider;

  public ZenithAwardPresenter_MembersInjector(
      Provider<ZenithAwardInteractor> interactorProvider,
      Provider<ZenithUserInteractor> userInteractorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static MembersInjector<ZenithAwardPresenter> create(
      Provider<ZenithAwardInteractor> interactorProvider,
      Provider<ZenithUserInteractor> userInteractorProvider) {
    return new ZenithAwardPresenter_MembersInjector(interactorProvider, userInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithAwardPresenter instance) {
    // A null presenter fails here with a message, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh get from its provider, so whether instances are shared depends on
    // how those providers are bound.
    instance.interactor = interactorProvider.get();
    instance.userInteractor = userInteractorProvider.get();
  }

  /**
   * Like the setter below, this skips the null check, so a null instance fails on the field write.
   */
  public static void injectInteractor(
      ZenithAwardPresenter instance, Provider<ZenithAwardInteractor> interactorProvider) {
    instance.interactor = interactorProvider.get();
  }

  public static void injectUserInteractor(
      ZenithAwardPresenter instance, Provider<ZenithUserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }
}
