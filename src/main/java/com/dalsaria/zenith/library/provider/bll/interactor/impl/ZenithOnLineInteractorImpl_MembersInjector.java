/*
 * Fills the three package-visible dependency fields of ZenithOnLineInteractorImpl from dagger
 * providers. The constructor, or create, stores one provider per field. injectMembers then pulls a
 * value from each provider, while the static inject methods set a single field from a
 * caller-supplied provider. Values are fetched with get() at injection time, so whether two
 * instances share a dependency depends on each provider's scoping.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import javax.inject.Provider;

import com.dalsaria.zenith.library.provider.dal.dao.contract.ZenithUserDao;
import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;
import com.wangjie.dal.request.a.b.c;

import dagger.MembersInjector;

public final class ZenithOnLineInteractorImpl_MembersInjector implements MembersInjector<ZenithOnLineInteractorImpl> {
  private final Provider<c> xRequestCreatorProvider;

  private final Provider<ZenithUserDao> userDaoProvider;

  private final Provider<ZenithPrefsHelper> userPrefsHelperProvider;

  public ZenithOnLineInteractorImpl_MembersInjector(
      Provider<c> xRequestCreatorProvider,
      Provider<ZenithUserDao> userDaoProvider,
      Provider<ZenithPrefsHelper> userPrefsHelperProvider) {
    assert xRequestCreatorProvider != null;
    this.xRequestCreatorProvider = xRequestCreatorProvider;
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
    assert userPrefsHelperProvider != null;
    this.userPrefsHelperProvider = userPrefsHelperProvider;
  }

  public static MembersInjector<ZenithOnLineInteractorImpl> create(
      Provider<c> xRequestCreatorProvider,
      Provider<ZenithUserDao> userDaoProvider,
      Provider<ZenithPrefsHelper> userPrefsHelperProvider) {
    return new ZenithOnLineInteractorImpl_MembersInjector(
        xRequestCreatorProvider, userDaoProvider, userPrefsHelperProvider);
  }

  @Override
  public void injectMembers(ZenithOnLineInteractorImpl instance) {
    // Rejects null up front with a NullPointerException, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets its own provider get() call, in this fixed order, once per injection.
    instance.xRequestCreator = xRequestCreatorProvider.get();
    instance.userDao = userDaoProvider.get();
    instance.userPrefsHelper = userPrefsHelperProvider.get();
  }

  /**
   * Unlike injectMembers, the static single-field injectors have no null check on instance, so a
   * null instance fails at the field write with NullPointerException.
   */
  public static void injectXRequestCreator(
      ZenithOnLineInteractorImpl instance, Provider<c> xRequestCreatorProvider) {
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }

  public static void injectUserDao(
      ZenithOnLineInteractorImpl instance, Provider<ZenithUserDao> userDaoProvider) {
    instance.userDao = userDaoProvider.get();
  }

  public static void injectUserPrefsHelper(
      ZenithOnLineInteractorImpl instance, Provider<ZenithPrefsHelper> userPrefsHelperProvider) {
    instance.userPrefsHelper = userPrefsHelperProvider.get();
  }
}
