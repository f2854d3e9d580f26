package com.dalsaria.zenith.library.provider.bll.inject.db;

import com.dalsaria.zenith.library.provider.dal.dao.contract.ZenithUserDao;
import com.dalsaria.zenith.library.provider.dal.dao.impl.ZenithUserDaoImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class ZenithProviderUserDatabaseModule {
    /** The user table of the current user's database (ZenithDatabaseFactory). */
    @Provides
    ZenithUserDao providerUserDao() {
        return new ZenithUserDaoImpl();
    }
}
