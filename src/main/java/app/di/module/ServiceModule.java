/*
 * Maps each DAO interface to a concrete class and builds a new object on every call. The
 * ProvideFirst to ProvideFourth factories call these methods by their ordinal names.
 */
package app.di.module;

import app.dao.api.FitDownloadDao;
import app.dao.api.LiveRoomDao;
import app.dao.api.MainTabSource;
import app.dao.api.UserInfoDao;
import app.dao.impl.FitDownloadDaoImpl;
import app.dao.impl.LiveRoomDaoImpl;
import app.dao.impl.MainTabStore;
import app.dao.impl.UserInfoDaoImpl;

public class ServiceModule {

    public FitDownloadDao provideFirst() {
        return new FitDownloadDaoImpl();
    }

    /**
     * Unlike the other three, this one is backed by MainTabStore rather than an Impl class.
     */
    public MainTabSource provideSecond() {
        return new MainTabStore();
    }

    public UserInfoDao provideThird() {
        return new UserInfoDaoImpl();
    }

    public LiveRoomDao provideFourth() {
        return new LiveRoomDaoImpl();
    }
}
