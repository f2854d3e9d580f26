package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import a.a.a_2;

import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;
import com.wangjie.dal.request.a.b.c;

import dagger.b;

/**
 * Fills globalPrefsHelper and xRequestCreator from two separate providers.
 */
public final class ZenithNewbieInteractorImpl_MembersInjector
    implements b<ZenithNewbieInteractorImpl> {
  private final a_2<ZenithPrefsHelper> globalPrefsHelperProvider;

  private final a_2<c> xRequestCreatorProvider;

  public ZenithNewbieInteractorImpl_MembersInjector(
      a_2<ZenithPrefsHelper> globalPrefsHelperProvider,
      a_2<c> xRequestCreatorProvider) {
    // Both checks run only when assertions are enabled; otherwise null providers are stored.
    assert globalPrefsHelperProvider != null;
    this.globalPrefsHelperProvider = globalPrefsHelperProvider;
    assert xRequestCreatorProvider != null;
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static b<ZenithNewbieInteractorImpl> create(
      a_2<ZenithPrefsHelper> globalPrefsHelperProvider,
      a_2<c> xRequestCreatorProvider) {
    return new ZenithNewbieInteractorImpl_MembersInjector(
        globalPrefsHelperProvider, xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(ZenithNewbieInteractorImpl instance) {
    // Rejects a null instance before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // globalPrefsHelper is set first, so if its provider throws, xRequestCreator is left unset.
    instance.globalPrefsHelper = globalPrefsHelperProvider.get();
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }

  /**
   * Sets only this one field, with no null check on instance.
   */
  public static void injectGlobalPrefsHelper(
      ZenithNewbieInteractorImpl instance, a_2<ZenithPrefsHelper> globalPrefsHelperProvider) {
    instance.globalPrefsHelper = globalPrefsHelperProvider.get();
  }

  /**
   * Sets only xRequestCreator, with no null check on instance.
   */
  public static void injectXRequestCreator(
      ZenithNewbieInteractorImpl instance, a_2<c> xRequestCreatorProvider) {
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }
}
