/*
 * Adapts the database module's providerUserDao() to a javax.inject Provider, calling the module on
 * every get() and holding no result of its own.
 */
package com.dalsaria.zenith.library.provider.bll.inject.db;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.dal.dao.contract.ZenithUserDao;

public final class ZenithProviderUserDatabaseModule_ProviderUserDaoFactory implements Provider<ZenithUserDao> {
  private final ZenithProviderUserDatabaseModule module;

  public ZenithProviderUserDatabaseModule_ProviderUserDaoFactory(ZenithProviderUserDatabaseModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ZenithUserDao get() {
    // A null DAO from the module throws NullPointerException with this message rather than
    // reaching an injected interactor.
    return Preconditions.checkNotNull(module.providerUserDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<ZenithUserDao> create$46cbc7(ZenithProviderUserDatabaseModule module) {
    return new ZenithProviderUserDatabaseModule_ProviderUserDaoFactory(module);
  }
}
