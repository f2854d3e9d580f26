package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import a.a.a_2;

import com.dalsaria.zenith.library.provider.bll.interactor.cache.ZenithCurrentLoginCache;
import com.dalsaria.zenith.library.provider.dal.dao.contract.ZenithUserDao;
import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;
import com.wangjie.dal.request.a.b.c;

import dagger.b;

/**
 * Fills five fields of ZenithUserInteractorImpl, each from its own provider.
 */
public final class ZenithUserInteractorImpl_MembersInjector implements b<ZenithUserInteractorImpl> {
  private final a_2<ZenithPrefsHelper> globalPrefsHelperProvider;

  private final a_2<ZenithPrefsHelper> userPrefsHelperProvider;

  private final a_2<ZenithUserDao> userDaoProvider;

  private final a_2<ZenithCurrentLoginCache> currentLoginCacheProvider;

  private final a_2<c> xRequestCreatorProvider;

  /**
   * globalPrefsHelperProvider and userPrefsHelperProvider share the type ZenithPrefsHelper, so
   * swapping these two arguments still compiles and wires each helper into the other's field.
   */
  public ZenithUserInteractorImpl_MembersInjector(
      a_2<ZenithPrefsHelper> globalPrefsHelperProvider,
      a_2<ZenithPrefsHelper> userPrefsHelperProvider,
      a_2<ZenithUserDao> userDaoProvider,
      a_2<ZenithCurrentLoginCache> currentLoginCacheProvider,
      a_2<c> xRequestCreatorProvider) {
    // Each assert runs only with assertions enabled; otherwise a null provider is kept and fails
    // when get() is called on it.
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

  public static b<ZenithUserInteractorImpl> create(
      a_2<ZenithPrefsHelper> globalPrefsHelperProvider,
      a_2<ZenithPrefsHelper> userPrefsHelperProvider,
      a_2<ZenithUserDao> userDaoProvider,
      a_2<ZenithCurrentLoginCache> currentLoginCacheProvider,
      a_2<c> xRequestCreatorProvider) {
    return new ZenithUserInteractorImpl_MembersInjector(
        globalPrefsHelperProvider,
        userPrefsHelperProvider,
        userDaoProvider,
        currentLoginCacheProvider,
        xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(ZenithUserInteractorImpl instance) {
    // A null instance is refused before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried in this order: global prefs, user prefs, dao, login cache, request
    // creator; if one throws, the fields before it are already set.
    instance.globalPrefsHelper = globalPrefsHelperProvider.get();
    instance.userPrefsHelper = userPrefsHelperProvider.get();
    instance.userDao = userDaoProvider.get();
    instance.currentLoginCache = currentLoginCacheProvider.get();
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }

  /**
   * Sets a single field; the instance is not checked for null here.
   */
  public static void injectGlobalPrefsHelper(
      ZenithUserInteractorImpl instance, a_2<ZenithPrefsHelper> globalPrefsHelperProvider) {
    instance.globalPrefsHelper = globalPrefsHelperProvider.get();
  }

  public static void injectUserPrefsHelper(
      ZenithUserInteractorImpl instance, a_2<ZenithPrefsHelper> userPrefsHelperProvider) {
    instance.userPrefsHelper = userPrefsHelperProvider.get();
  }

  public static void injectUserDao(
      ZenithUserInteractorImpl instance, a_2<ZenithUserDao> userDaoProvider) {
    instance.userDao = userDaoProvider.get();
  }

  public static void injectCurrentLoginCache(
      ZenithUserInteractorImpl instance,
      a_2<ZenithCurrentLoginCache> currentLoginCacheProvider) {
    instance.currentLoginCache = currentLoginCacheProvider.get();
  }

  public static void injectXRequestCreator(
      ZenithUserInteractorImpl instance, a_2<c> xRequestCreatorProvider) {
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }
}
