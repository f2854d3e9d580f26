package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;
import com.dalsaria.zenith.library.provider.bll.interactor.base.ZenithBaseInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithDebugPanelInteractor;
import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;

import javax.inject.Inject;

/** Keeps the debug panel's server choice in the global prefs and applies it. */
public class ZenithDebugPanelInteractorImpl extends ZenithBaseInteractor implements ZenithDebugPanelInteractor {
    @Inject
    ZenithPrefsHelper globalPrefsHelper;

    public ZenithDebugPanelInteractorImpl() {
        ZenithProviderApplication.getInstance().providerApplicationComponent.inject(this);
    }

    @Override
    public boolean queryDebugEnvSync() {
        return !ZenithProviderApplication.isProdEnv();
    }

    @Override
    public void saveDebugEnvSync(boolean debug) {
        globalPrefsHelper.putBoolean("PREFS_DEBUG_ENV", debug).commit();
        ZenithProviderApplication.getInstance().setBuildConfigDebug(debug);
    }
}
