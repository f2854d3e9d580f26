/*
 * Sets the globalPrefsHelper field of a ZenithGlobalInteractorImpl from a Provider of
 * ZenithPrefsHelper. The constructor and create only store the provider. injectMembers and the
 * static injectGlobalPrefsHelper each call get on it once per use, so each injection receives
 * whatever that provider hands out at that moment.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import javax.inject.Provider;

import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;

import dagger.MembersInjector;

public final class ZenithGlobalInteractorImpl_MembersInjector
    implements MembersInjector<ZenithGlobalInteractorImpl> {
  /**
   * Final, so one injector always draws from the same provider.
   */
  private final Provider<ZenithPrefsHelper> globalPrefsHelperProvider;

  public ZenithGlobalInteractorImpl_MembersInjector(
      Provider<ZenithPrefsHelper> globalPrefsHelperProvider) {
    // Enforced only with assertions enabled; without them a null provider surfaces as a
    // NullPointerException at the first injection.
    assert globalPrefsHelperProvider != null;
    this.globalPrefsHelperProvider = globalPrefsHelperProvider;
  }

  public static MembersInjector<ZenithGlobalInteractorImpl>
      create(Provider<ZenithPrefsHelper> globalPrefsHelperProvider) {
    return new ZenithGlobalInteractorImpl_MembersInjector(globalPrefsHelperProvider);
  }

  @Override
  public void injectMembers(ZenithGlobalInteractorImpl instance) {
    // Fails fast with a descriptive message rather than on the field assignment below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // globalPrefsHelper has to be visible from this package for this direct assignment to compile.
    instance.globalPrefsHelper = globalPrefsHelperProvider.get();
  }

  /**
   * Static variant with no null check; a null instance throws a NullPointerException without the
   * message used above.
   */
  public static void injectGlobalPrefsHelper(
      ZenithGlobalInteractorImpl instance, Provider<ZenithPrefsHelper> globalPrefsHelperProvider) {
    instance.globalPrefsHelper = globalPrefsHelperProvider.get();
  }
}
