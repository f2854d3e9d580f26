package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;
import com.dalsaria.zenith.library.provider.bll.interactor.base.ZenithBaseInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;

import javax.inject.Inject;

/** ZenithGlobalInteractor on the global prefs (the signed-in user's id, the login uuid, the first card guide). */
public class ZenithGlobalInteractorImpl extends ZenithBaseInteractor implements ZenithGlobalInteractor {
    @Inject
    ZenithPrefsHelper globalPrefsHelper;

    public ZenithGlobalInteractorImpl() {
        ZenithProviderApplication.getInstance().providerApplicationComponent.inject(this);
    }

    @Override
    public long queryGlobalCurrentLoginUserIdSync() {
        return globalPrefsHelper.getLong("PREFS_GLOBAL_USER_ID", ZenithUser.NOT_LOGIN_ID);
    }

    @Override
    public void saveGlobalCurrentLoginUserIdSync(long userId) {
        globalPrefsHelper.putLong("PREFS_GLOBAL_USER_ID", userId).commit();
    }

    @Override
    public String queryGlobalCurrentLoginUUID() {
        return globalPrefsHelper.getString("PREFS_GLOBAL_LOGIN_UUID", null);
    }

    @Override
    public void saveGlobalCurrentLoginUUID(String uuid) {
        globalPrefsHelper.putString("PREFS_GLOBAL_LOGIN_UUID", uuid).commit();
    }

    @Override
    public boolean queryFistGuideCardSync() {
        return globalPrefsHelper.getBoolean("PREFS_FIRST_GUIDE_CARD", true);
    }

    @Override
    public void saveFirstGuideCardSync(boolean show) {
        globalPrefsHelper.putBoolean("PREFS_FIRST_GUIDE_CARD", show).commit();
    }
}
