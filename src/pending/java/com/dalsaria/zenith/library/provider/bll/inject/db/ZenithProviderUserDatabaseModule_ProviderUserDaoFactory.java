package com.dalsaria.zenith.library.provider.bll.inject.db;

import a.a.a_2;

import anet.channel.c_2;

import com.dalsaria.zenith.library.provider.dal.dao.contract.ZenithUserDao;

/**
 * Provider of the user DAO. Each get() calls module.providerUserDao() again, and the message
 * covers a null result from the module.
 */
public final class ZenithProviderUserDatabaseModule_ProviderUserDaoFactory implements a_2<ZenithUserDao> {
  private final ZenithProviderUserDatabaseModule module;

  public ZenithProviderUserDatabaseModule_ProviderUserDaoFactory(ZenithProviderUserDatabaseModule module) {
    // Only checked when assertions are enabled. Otherwise a null module surfaces at the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ZenithUserDao get() {
    return c_2.a_2.a(module.providerUserDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<ZenithUserDao> create$46cbc7(ZenithProviderUserDatabaseModule module) {
    return new ZenithProviderUserDatabaseModule_ProviderUserDaoFactory(module);
  }
}
