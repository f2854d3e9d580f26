package com.dalsaria.zenith.library.inject.modules;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAnalyticsInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAwardInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithDebugPanelInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithExplainInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithMainConfigInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithNewbieInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithRankingInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithSplashInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithAnalyticsInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithAwardInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithDebugPanelInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithExplainInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithMainConfigInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithNewbieInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithOnLineInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithRankingInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithSplashInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithUserInteractorImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class ZenithInteractorModule {
    @Provides
    ZenithUserInteractor providerUserInteractor() {
        return new ZenithUserInteractorImpl();
    }

    @Provides
    ZenithOnLineInteractor providerOnLineInteractor() {
        return new ZenithOnLineInteractorImpl();
    }

    @Provides
    ZenithSplashInteractor providerSplashInteractor() {
        return new ZenithSplashInteractorImpl();
    }

    @Provides
    ZenithExplainInteractor providerExplainInteractor() {
        return new ZenithExplainInteractorImpl();
    }

    @Provides
    ZenithRankingInteractor providerRankingInteractor() {
        return new ZenithRankingInteractorImpl();
    }

    @Provides
    ZenithAwardInteractor providerAwardInteractor() {
        return new ZenithAwardInteractorImpl();
    }

    @Provides
    ZenithDebugPanelInteractor providerDebugPanelInteractor() {
        return new ZenithDebugPanelInteractorImpl();
    }

    @Provides
    ZenithMainConfigInteractor providerMainConfigInteractor() {
        return new ZenithMainConfigInteractorImpl();
    }

    @Provides
    ZenithNewbieInteractor providerZenithNewbieInteractor() {
        return new ZenithNewbieInteractorImpl();
    }

    @Provides
    ZenithAnalyticsInteractor ZenithAnalyticsInteractor() {
        return new ZenithAnalyticsInteractorImpl();
    }
}
