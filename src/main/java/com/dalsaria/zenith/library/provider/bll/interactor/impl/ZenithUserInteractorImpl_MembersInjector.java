/*
 * Wires the five dependency fields of ZenithUserInteractorImpl from dagger providers: two
 * preference helpers, a user DAO, a login cache and xRequestCreator. Providers are captured once
 * at construction. injectMembers draws a value from each in a fixed order, and the static inject
 * methods let a caller set one field at a time from its own provider.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import javax.inject.Provider;

import com.dalsaria.zenith.library.provider.bll.interactor.cache.ZenithCurrentLoginCache;
import com.dalsaria.zenith.library.provider.dal.dao.contract.ZenithUserDao;
import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;
import com.wangjie.dal.request.a.b.c;

import dagger.MembersInjector;

public final class ZenithUserInteractorImpl_MembersInjector implements MembersInjector<ZenithUserInteractorImpl> {
  /**
   * globalPrefsHelperProvider and userPrefsHelperProvider share the type
   * Provider<ZenithPrefsHelper>, so the compiler cannot catch them being swapped. Argument
   * position alone decides which helper lands in which field.
   */
  private final Provider<ZenithPrefsHelper> globalPrefsHelperProvider;

  private final Provider<ZenithPrefsHelper> userPrefsHelperProvider;

  private final Provider<ZenithUserDao> userDaoProvider;

  private final Provider<ZenithCurrentLoginCache> currentLoginCacheProvider;

  private final Provider<c> xRequestCreatorProvider;

  /**
   * Parameter order must match create and the call sites that build this injector. The first two
   * arguments are both preference-helper providers and are told apart only by position.
   */
  public ZenithUserInteractorImpl_MembersInjector(
      Provider<ZenithPrefsHelper> globalPrefsHelperProvider,
      Provider<ZenithPrefsHelper> userPrefsHelperProvider,
      Provider<ZenithUserDao> userDaoProvider,
      Provider<ZenithCurrentLoginCache> currentLoginCacheProvider,
      Provider<c> xRequestCreatorProvider) {
    assert globalPrefsHelperProvider != null;
    this.globalPrefsHelperProvider = globalPrefsHelperProvider;
    assert userPrefsHelperProvider != null;
    this.userPrefsHelperProvider = userPrefsHelperProvider;
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
    assert currentLoginCacheProvider != null;
    this.currentLoginCacheProvider = currentLoginCacheProvider;
    assert xRequestCreatorProvider != null;
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<ZenithUserInteractorImpl> create(
      Provider<ZenithPrefsHelper> globalPrefsHelperProvider,
      Provider<ZenithPrefsHelper> userPrefsHelperProvider,
      Provider<ZenithUserDao> userDaoProvider,
      Provider<ZenithCurrentLoginCache> currentLoginCacheProvider,
      Provider<c> xRequestCreatorProvider) {
    return new ZenithUserInteractorImpl_MembersInjector(
        globalPrefsHelperProvider,
        userPrefsHelperProvider,
        userDaoProvider,
        currentLoginCacheProvider,
        xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(ZenithUserInteractorImpl instance) {
    // Null instances fail fast here, before any of the five providers is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order. If one provider's get() throws, the fields after
    // it stay unset while the earlier ones keep their new values.
    instance.globalPrefsHelper = globalPrefsHelperProvider.get();
    instance.userPrefsHelper = userPrefsHelperProvider.get();
    instance.userDao = userDaoProvider.get();
    instance.currentLoginCache = currentLoginCacheProvider.get();
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }

  public static void injectGlobalPrefsHelper(
      ZenithUserInteractorImpl instance, Provider<ZenithPrefsHelper> globalPrefsHelperProvider) {
    instance.globalPrefsHelper = globalPrefsHelperProvider.get();
  }

  public static void injectUserPrefsHelper(
      ZenithUserInteractorImpl instance, Provider<ZenithPrefsHelper> userPrefsHelperProvider) {
    instance.userPrefsHelper = userPrefsHelperProvider.get();
  }

  public static void injectUserDao(
      ZenithUserInteractorImpl instance, Provider<ZenithUserDao> userDaoProvider) {
    instance.userDao = userDaoProvider.get();
  }

  /**
   * Like the other static injectors, this one does no null check on instance.
   */
  public static void injectCurrentLoginCache(
      ZenithUserInteractorImpl instance,
      Provider<ZenithCurrentLoginCache> currentLoginCacheProvider) {
    instance.currentLoginCache = currentLoginCacheProvider.get();
  }

  public static void injectXRequestCreator(
      ZenithUserInteractorImpl instance, Provider<c> xRequestCreatorProvider) {
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }
}
