package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import a.a.a_2;

import com.dalsaria.zenith.library.provider.dal.dao.contract.ZenithUserDao;
import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;
import com.wangjie.dal.request.a.b.c;

import dagger.b;

/**
 * Fills xRequestCreator, userDao and userPrefsHelper on an already constructed
 * ZenithOnLineInteractorImpl, so those fields must stay writable from this package.
 */
public final class ZenithOnLineInteractorImpl_MembersInjector implements b<ZenithOnLineInteractorImpl> {
  private final a_2<c> xRequestCreatorProvider;

  private final a_2<ZenithUserDao> userDaoProvider;

  private final a_2<ZenithPrefsHelper> userPrefsHelperProvider;

  public ZenithOnLineInteractorImpl_MembersInjector(
      a_2<c> xRequestCreatorProvider,
      a_2<ZenithUserDao> userDaoProvider,
      a_2<ZenithPrefsHelper> userPrefsHelperProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is kept and
    // only fails when injectMembers calls get() on it.
    assert xRequestCreatorProvider != null;
    this.xRequestCreatorProvider = xRequestCreatorProvider;
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
    assert userPrefsHelperProvider != null;
    this.userPrefsHelperProvider = userPrefsHelperProvider;
  }

  public static b<ZenithOnLineInteractorImpl> create(
      a_2<c> xRequestCreatorProvider,
      a_2<ZenithUserDao> userDaoProvider,
      a_2<ZenithPrefsHelper> userPrefsHelperProvider) {
    return new ZenithOnLineInteractorImpl_MembersInjector(
        xRequestCreatorProvider, userDaoProvider, userPrefsHelperProvider);
  }

  @Override
  public void injectMembers(ZenithOnLineInteractorImpl instance) {
    // A null instance is refused with a message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried in field order; if one throws, the fields before it are already set.
    instance.xRequestCreator = xRequestCreatorProvider.get();
    instance.userDao = userDaoProvider.get();
    instance.userPrefsHelper = userPrefsHelperProvider.get();
  }

  /**
   * The static helpers set one field each and do not check the instance for null.
   */
  public static void injectXRequestCreator(
      ZenithOnLineInteractorImpl instance, a_2<c> xRequestCreatorProvider) {
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }

  public static void injectUserDao(
      ZenithOnLineInteractorImpl instance, a_2<ZenithUserDao> userDaoProvider) {
    instance.userDao = userDaoProvider.get();
  }

  public static void injectUserPrefsHelper(
      ZenithOnLineInteractorImpl instance, a_2<ZenithPrefsHelper> userPrefsHelperProvider) {
    instance.userPrefsHelper = userPrefsHelperProvider.get();
  }
}
