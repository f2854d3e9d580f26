package com.dalsaria.zenith.library.provider.bll.inject.interactor;

import com.dalsaria.zenith.library.provider.bll.inject.application.ZenithProviderApplicationComponent;
import com.dalsaria.zenith.library.provider.bll.inject.cache.ZenithProviderUserCacheModule;
import com.dalsaria.zenith.library.provider.bll.inject.db.ZenithProviderUserDatabaseModule;
import com.dalsaria.zenith.library.provider.bll.inject.file.ZenithProviderUserFileModule;
import com.dalsaria.zenith.library.provider.bll.inject.net.ZenithProviderUserNetworkModule;
import com.dalsaria.zenith.library.provider.bll.inject.prefs.ZenithProviderUserPrefsModule;
import com.dalsaria.zenith.library.provider.bll.interactor.cache.ZenithCurrentLoginCache;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithAnalyticsInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithAwardInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithExplainInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithMainConfigInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithNewbieInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithOnLineInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithRankingInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithSplashInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithUserInteractorImpl;
import com.dalsaria.zenith.library.provider.dal.dao.contract.ZenithUserDao;
import com.dalsaria.zenith.library.provider.dal.file.ZenithFileAccessor;

import dagger.Component;

@Component(dependencies = ZenithProviderApplicationComponent.class, modules = {ZenithProviderUserNetworkModule.class,
        ZenithProviderUserDatabaseModule.class, ZenithProviderUserFileModule.class, ZenithProviderUserPrefsModule.class,
        ZenithProviderUserCacheModule.class})
public interface ZenithProviderUserInteractorComponent {
    ZenithUserDao providerUserDao();

    ZenithCurrentLoginCache providerCurrentLoginCache();

    ZenithFileAccessor providerFileAccessor();

    void inject(ZenithUserInteractorImpl zenithUserInteractorImpl);

    void inject(ZenithOnLineInteractorImpl zenithOnLineInteractorImpl);

    void inject(ZenithSplashInteractorImpl zenithSplashInteractorImpl);

    void inject(ZenithExplainInteractorImpl zenithExplainInteractorImpl);

    void inject(ZenithRankingInteractorImpl zenithRankingInteractorImpl);

    void inject(ZenithAwardInteractorImpl zenithAwardInteractorImpl);

    void inject(ZenithMainConfigInteractorImpl zenithMainConfigInteractorImpl);

    void inject(ZenithNewbieInteractorImpl zenithNewbieInteractorImpl);

    void inject(ZenithAnalyticsInteractorImpl zenithAnalyticsInteractorImpl);
}
