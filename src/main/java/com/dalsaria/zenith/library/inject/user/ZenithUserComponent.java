package com.dalsaria.zenith.library.inject.user;

import com.dalsaria.zenith.library.inject.app.ZenithAppComponent;
import com.dalsaria.zenith.library.inject.modules.ZenithInteractorModule;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAnalyticsInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAwardInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithDebugPanelInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithExplainInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithMainConfigInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithNewbieInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithRankingInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithSplashInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import dagger.Component;

@Component(dependencies = ZenithAppComponent.class, modules = {ZenithUserModule.class, ZenithInteractorModule.class})
public interface ZenithUserComponent {
    ZenithGlobalInteractor providerGlobalPrefsInteractor();

    ZenithUserInteractor providerUserInteractor();

    ZenithOnLineInteractor providerOnLineInteractor();

    ZenithSplashInteractor providerSplashInteractor();

    ZenithExplainInteractor providerExplainInteractor();

    ZenithRankingInteractor providerRankingInteractor();

    ZenithAwardInteractor providerAwardInteractor();

    ZenithDebugPanelInteractor providerDebugPanelInteractor();

    ZenithMainConfigInteractor providerMainConfigInteractor();

    ZenithNewbieInteractor providerZenithNewbieInteractor();

    ZenithAnalyticsInteractor providerZenithAnalyticsInteractor();
}
