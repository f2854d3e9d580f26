/*
 * Fills both @Inject fields of a ZenithNewbieInteractorImpl, the prefs helper and the request
 * creator, from two Providers kept since construction. injectMembers sets both in one call, prefs
 * helper first. Each of the two static methods sets one field, so a caller can inject the fields
 * separately or from other providers.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import javax.inject.Provider;

import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;
import com.wangjie.dal.request.a.b.c;

import dagger.MembersInjector;

public final class ZenithNewbieInteractorImpl_MembersInjector
    implements MembersInjector<ZenithNewbieInteractorImpl> {
  private final Provider<ZenithPrefsHelper> globalPrefsHelperProvider;

  private final Provider<c> xRequestCreatorProvider;

  /**
   * Parameters come prefs helper first, then request creator, and create forwards them in the same
   * order; the differing Provider types make a swap fail to compile.
   */
  public ZenithNewbieInteractorImpl_MembersInjector(
      Provider<ZenithPrefsHelper> globalPrefsHelperProvider,
      Provider<c> xRequestCreatorProvider) {
    // Both asserts run only with assertions enabled; otherwise a null provider is caught only when
    // injection calls get on it.
    assert globalPrefsHelperProvider != null;
    this.globalPrefsHelperProvider = globalPrefsHelperProvider;
    assert xRequestCreatorProvider != null;
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<ZenithNewbieInteractorImpl> create(
      Provider<ZenithPrefsHelper> globalPrefsHelperProvider,
      Provider<c> xRequestCreatorProvider) {
    return new ZenithNewbieInteractorImpl_MembersInjector(
        globalPrefsHelperProvider, xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(ZenithNewbieInteractorImpl instance) {
    // Rejects a null target before either field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order on every call. If the prefs helper provider throws, the
    // request creator stays unassigned.
    instance.globalPrefsHelper = globalPrefsHelperProvider.get();
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }

  /**
   * Static variant for the prefs helper alone; a null instance gives a plain NullPointerException.
   */
  public static void injectGlobalPrefsHelper(
      ZenithNewbieInteractorImpl instance, Provider<ZenithPrefsHelper> globalPrefsHelperProvider) {
    instance.globalPrefsHelper = globalPrefsHelperProvider.get();
  }

  /**
   * Static variant for the request creator alone, with no null check on the instance.
   */
  public static void injectXRequestCreator(
      ZenithNewbieInteractorImpl instance, Provider<c> xRequestCreatorProvider) {
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }
}
